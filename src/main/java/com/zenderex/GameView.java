package com.zenderex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view runs its own loop thread: run() advances state every 200 ms and posts redraws, while
 * onDraw and onTouchEvent act on the same fields from the UI thread. All three hold the view's lock
 * while they do so, and the loop waits with the lock released. The field state selects the
 * screen: 0 first draw, 1 menu, 2 playing, 3 help, 4 game over.
 */
public class GameView extends View implements Runnable{
	
	private background back = null;  //对象背景
    private seedBank  seed = null;   //种子背景面板
    private bannerAction banner = null;  //当前关卡、色块等信息
    
    private plantSprite plant = null;    //种子动画图像集
    private fireSprite  fire  = null;    //攻击动画图像集
    private zombieSprite zombie = null;  //僵尸动画图像集
    private bombSprite  bomb = null;     //爆炸动画图像集
    private sunshine    sunshine = null; //阳光动画图像集
    
    private menuAction  menu = null;     //游戏菜单
    private helpAction  help = null;     //游戏帮助页面
    private gameAction  gm = null;       //游戏结束页面
    
    private musicAction music = null;    //音乐控制
    
	private volatile int state = 0;  // 程序运行状态   
	private int game = 1;   // 游戏关卡控制
	/**
	 * Counts loop ticks in state 2; past 500 ticks the level number game goes up by one and the
	 * count restarts.
	 */
	private int gametime = 0; // 游戏时间，每500次循环加关卡
	private int w = 240; // 手机屏幕宽度，默认240
	private int h = 320; // 手机屏幕高度，默认320
	private int admod = 0; // 手机屏幕上方广告的大小
	/**
	 * True means the next "start" from the menu must build a fresh level; set again when leaving
	 * the game-over screen for the menu.
	 */
	private boolean init = true;
	/**
	 * Gate shared by the loop thread and touch handling: while false the loop only sleeps and
	 * touches are dropped, so objects are not used while init() rebuilds them or while one touch
	 * is being handled.
	 */
	private boolean system = true;
	
	private snowSprite snow = null;
	/** Cleared by stop() when the activity is destroyed; the loop thread then ends. */
	private volatile boolean loop = true;

	// 构造方法初始化对象信息
	public GameView(Context context) {
	    super(context);
	    snow = new snowSprite(getContext().getResources(),w,h);
	    //GameView方法中初始化音乐对象
	    music = new musicAction(context,false);
	    // The loop starts before the first onDraw, but with state 0 it does nothing until onDraw
	    // has built the menu.
	    new Thread(this).start();
	}
	
	// 方法，初始化游戏信息
    public void init(){
    	// Closing the gate first keeps the loop from stepping sprites that are being replaced
    	// below.
    	init = false;
    	system = false;
    	postInvalidate(); //刷新界面防止白屏
    	gametime = 0;
       
    	back = null;
        seed = null;
        banner = null;
        plant = null;
        if(fire != null){
        	fire.stop(); // the old bullet pool's thread ends with it
        }
        fire = null;
        zombie = null;
        bomb = null;
        sunshine = null;
        
    	back = new background(getContext().getResources(),game,w,h,admod);
        seed = new seedBank(getContext().getResources(),game,w,h);
        banner = new bannerAction(getContext().getResources(),w,admod);     
        
        plant = new plantSprite(getContext().getResources());  
    	fire = new fireSprite(getContext().getResources());    
        zombie = new zombieSprite(getContext().getResources());
        bomb = new bombSprite(getContext().getResources());
        // sunshine takes back, so back must be built before it.
        sunshine = new sunshine(getContext().getResources(),w,h,back);
   
        // Reopened only after every object exists; play code dereferences all of them.
        system = true;
       
    }
	
	// 绘制图像到屏幕
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		switch(state){
		case 0:{
			//游戏第一次开始时执行加载对象内容
			w = this.getWidth();
			h = this.getHeight();
			snow = new snowSprite(getContext().getResources(),w,h);
			//初始化游戏菜单
			menu = new menuAction(getContext().getResources(),w,h,admod);
			menu.paintBack(canvas);
			
			state = 1; //改变程序状态为游戏菜单状态
		}break;
		case 1:{
			//绘制游戏菜单背景
			menu.paintBack(canvas);
			//绘制游戏菜单上的信息
			menu.paint(canvas);
			//绘制音乐
			music.paint(canvas, w, h);
			//绘制下雪
			snow.paint(canvas);
			
		}break;
		case 2:{
			//绘制游戏内容
			//绘制游戏背景
			back.paint(canvas);
			//绘制植物
			plant.paint(canvas,back,zombie,fire,bomb);
			//绘制阳光
			sunshine.paint(canvas,back);
			//绘制游戏信息
		    banner.paint(canvas,w,game,sunshine.getMoney(),admod);
		    //绘制种子面板
		    seed.paint(canvas,sunshine);
		    //绘制下雪
		    snow.paint(canvas);
		}break;
		case 3:{
			//绘制游戏帮助
			help.paint(canvas);
			//绘制雪花
			snow.paint(canvas);
				
		}break;
		case 4:{	
		    // Resets the horizontal scroll so the game-over screen shows the left edge of the
		    // field.
		    back.setX(0);
			//绘制游戏背景
			back.paint(canvas);
			//绘制种子面板
			seed.paint(canvas,sunshine);
			//绘制游戏结束界面
			gm.paint(canvas);
			//绘制雪花
			snow.paint(canvas);
		}break;
		}	
	}
	
    // 触屏事件，改变动画图片
	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		if (system) {
			// Handled one at a time; a touch arriving while the gate is closed is ignored, not
			// queued.
			system = false;
			//获取事件类型
			int action = event.getAction();
		    //设置坐标x，y
			int x = (int) event.getX(); //触屏x坐标
			int y = (int) event.getY(); //触屏y坐标
			switch(state){
			case 0:{		
			}break;
			case 1:{
				//传入点击事件
				menu.point(action, x, y);
				//游戏音乐按钮事件
				music.point(action, x, y, w, h);
				//游戏菜单选择事件
				if(menu.getOut()){
					menu.setOut(false);
					switch(menu.getSelect()){
					case 0:{//游戏开始
						// "Start" continues the current level unless init is set; "restart" below
						// always resets to level 1.
						if(init){
							init();
						}
						menu = null;
						state = 2;
					}break;
					case 1:{//游戏重新开始
						game = 1;
						init();
						menu = null;
						state = 2;
					}break;
					case 2:{//游戏帮助
						menu = null;
						help = new helpAction(getContext().getResources(),w,h,admod);
						state = 3;
					}break;
					case 3:{
						music.delete();
						((start)getContext()).finish();
					}break;	
					}
				}
				this.postInvalidate();
			}break;
			case 2:{
				//游戏背景点击事件背景移动
				back.point(action, x, y, w, h, seed,admod);
				//种子面板、阳光色块点击事件
				seed.point(action, x, y, w, h, plant, back, fire, sunshine,music);
			    //阳光色块点击事件
				sunshine.point(action, x, y, back);
				//菜单按钮，回到游戏菜单
				if(banner.point(action, x, y)){
						// Game objects are kept, so choosing "start" later resumes this level.
						menu = new menuAction(getContext().getResources(),w,h,admod);
						state = 1;
				}		
			}break;
			case 3:{
				if(help.point(action, x, y,admod)){
					menu = new menuAction(getContext().getResources(),w,h,admod);
					help = null;
					state = 1;
				}
			}break;
			case 4:{
				//游戏结束界面
				gm.point(action, x, y);
				//选择游戏重新开始或回到菜单界面
				if(gm.getOut()){
					gm.setOut(false);
					switch(gm.getSelect()){
					case 1:{
						game = 1;
						init();
						gm = null;
						state = 2;
					}break;
					case 2:{
						menu = new menuAction(getContext().getResources(),w,h,admod);
						// The next "start" from the menu rebuilds the level at the current game
						// number.
						init = true;
						gm = null;
						state = 1;
					}break;
					}
				}			
			}break;
			}
			system = true;
		}
	    return true;
	}
	
   // 循环动画图片，改变图像
	@Override
	public void run() {
		while(loop) synchronized(this){
			if(system){
				switch(state){
				case 0:{
					// Waits with the lock released, so the first onDraw can take it.
					try{
						wait(200);
					}catch(Exception e){}
				}break;
				case 1:{                     
					//游戏菜单状态
					//背景图下雪效果
					snow.move(w,h);
					try{
						wait(200);
					}catch(Exception e){}
					this.postInvalidate();
				}break;
				case 2:{
					//种子动画
					plant.move();
		           //攻击动画
					fire.move();
		           //僵尸动画
					zombie.move();
					//判断僵尸是否攻击发射子弹
					zombie.attack(fire.getList(),bomb,music);
					//判断僵尸是否碰到植物
					zombie.plantAttack(plant.getList(),fire,music);
					//判断植物是否存活跑到僵尸的面前
					plant.plantLife(fire);
					//爆炸动画计时
					bomb.move();
					//判断子弹是爆炸还是正常攻击
					fire.change(plant.getList());
					//植物产生阳光色块，定时产生
					sunshine.plantSun(plant,w,h,back);
					//阳光色块生命周期，处于消失状态
					sunshine.move(w,h,admod);
					//僵尸处从生命周期，处于消失状态
					zombie.zombieAction(back,game,music);
					
					back.autoMove(w,h,admod);
					
					// Once over, state 4 stops all game stepping, so the game-over sound and
					// screen are set up once.
					if(zombie.gameover()){
						gm = new gameAction(getContext().getResources(),w,h,admod);
						music.gameovermusic();
						state = 4;
					}
					
					gametime++;
					if(gametime > 500){
						gametime = 0;
						game++;
					}				
					snow.move(w,h);
					this.postInvalidate();
					try{
						wait(200);
					}catch(Exception e){}
				}break;
				case 3:{
					help.autoMove(w, h,admod);
					snow.move(w, h);
					this.postInvalidate();
					try{
						wait(200);
					}catch(Exception e){}
				}break;
				case 4:{
					snow.move(w, h);
				    this.postInvalidate();
					try{
						wait(200);
					}catch(Exception e){}
				}break;
				}			
			}else{	
				try{
					wait(1000);
				}catch(Exception e){}
			}
		}
	}
	
	public void musicDelete(){
		music.delete();	
	}
	
	public void stop(){
		loop = false;
		if(fire != null){
			fire.stop();
		}
	}

}
