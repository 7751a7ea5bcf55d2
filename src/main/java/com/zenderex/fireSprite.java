/*
 * Keeps a pool of bullets that fly right along their rows, sends them back to their start on a
 * timer, and lets one kind of plant switch them to another image. fire() creates one to three
 * bullets per shot and uses check() to reuse dead slots. move() advances the bullets in flight,
 * and paint() draws one row at a time. The thread started in the constructor calls fireAction()
 * every three seconds to send parked bullets back to where they were fired from. deleteAction()
 * kills the bullets of one grid cell so their slots can be reused, and the Vector is touched both
 * by that thread and by the caller's thread.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class fireSprite implements Runnable{
	
	/**
	 * Indexed by a bullet's select value: 0 is the normal image, 1 the big one, 2 the one change()
	 * switches to.
	 */
	private Bitmap[] fireimg = null;
	
	/**
	 * Dead bullets stay in the list and are overwritten later by check(); nothing here removes
	 * elements, so the list only grows.
	 */
	private Vector<fireObject> list = new Vector<fireObject>();
	
	private Thread thread = null;
	
	public fireSprite(Resources res){
		fireimg = new Bitmap[3];
		for(int i = 0;i < 3;i++){
			switch(i){
			case 0:
				fireimg[i] = BitmapFactory.decodeResource(res, R.drawable.bullet0);
				break;
			case 1:
				fireimg[i] = BitmapFactory.decodeResource(res, R.drawable.bullet1);
				break;
			case 2:
				fireimg[i] = BitmapFactory.decodeResource(res, R.drawable.bullet2);
				break;
			}
		}
		// Started as soon as the images are loaded, so fireAction() can run before the first
		// fire() call; on an empty list it does nothing.
		thread = new Thread(this);
		thread.start();
	}
	
	public void stop(){
		thread.interrupt();
	}
	
	public void paint(Canvas canvas,background back,int sy){
		int size = list.size();
		for(int i = 0;i < size;i++){
			fireObject fire = list.elementAt(i);
			// Draws only live bullets of the requested row that are in flight; parked ones (wait
			// false) stay hidden until fireAction() resets them.
			if(sy==fire.getSy()&&fire.getLife()&&fire.getWait()){
				// Bullet coordinates are relative to the background, so its current offset is
				// added on every draw.
				canvas.drawBitmap(fireimg[fire.getSelect()], fire.getX()+back.getX(), fire.getY()+back.getY(), new Paint());
			}
		}
	}
	
	public Vector<fireObject> getList(){
		return list;
	}
	
	public void fire(int x,int y,int select,int sx,int sy,int planth){
		int i = 0;
		// Centres the shot on the plant: with planth 60 the bullet starts 9 pixels below y (60/2 -
		// 21).
		y += planth/2-21;
		// Select 0, 2, 3 and 4 give one normal, two normal, one big and three normal bullets; any
		// other value adds none.
		switch(select){
		//普通
		case 0:
			i = 0;
			int width1 = fireimg[i].getWidth();
			int height1 = fireimg[i].getHeight();
			fireObject fire1 = new fireObject(x, y, width1, height1, i, sx, sy, 10,1);
			if(check(fire1)){
				list.addElement(fire1);
			}
			break;
		//大子弹
		case 3:
			i = 1;
			int width11 = fireimg[i].getWidth();
			int height11 = fireimg[i].getHeight();
			fireObject fire11 = new fireObject(x, y, width11, height11, i, sx, sy, 10,1);
			if(check(fire11)){
				list.addElement(fire11);
			}
			break;
		//双发子弹
		case 2:
			i = 0;
			int width2 = fireimg[i].getWidth();
			int height2 = fireimg[i].getHeight();
			fireObject fire2 = new fireObject(x, y, width2, height2, 0, sx, sy, 10,1);
			if(check(fire2)){
				list.addElement(fire2);
			}
			// The second bullet sits one bullet width to the right and gets a firetime of 13
			// instead of 10.
			fireObject fire3 = new fireObject(x+width2, y, width2, height2, 0, sx, sy, 13,1);
			if(check(fire3)){
				list.addElement(fire3);
			}
			break;
		//三发子弹
		case 4:
			i = 0;
			int width3 = fireimg[i].getWidth();
			int height3 = fireimg[i].getHeight();
			fireObject fire31 = new fireObject(x, y, width3, height3, i, sx, sy, 10,1);
			if(check(fire31)){
				list.addElement(fire31);
			}
			fireObject fire32 = new fireObject(x+width3, y, width3, height3, i, sx, sy, 13,1);
			if(check(fire32)){
				list.addElement(fire32);
			}
			// With a bullet 12 pixels wide the three bullets start at x, x+12 and x+24.
			fireObject fire33 = new fireObject(x+width3*2, y, width3, height3, i, sx, sy, 15,1);
			if(check(fire33)){
				list.addElement(fire33);
			}
			break;
		}
	}
	
	
	//判断能否添加子弹
	public boolean check(fireObject fires){
		// Puts the new bullet into the first dead slot and returns false, or returns true when
		// every slot is live or the list is empty, telling fire() to append it instead; adding
		// size+10 to i ends the loop after the first match.
		int size = list.size();
		int i = 0;
		boolean yes = true;
		for(i = 0;i < size;i++){
			fireObject fire = list.elementAt(i);
			if(yes){
				if(!fire.getLife()){
					list.set(i, fires);
					yes = false;
					i += size+10;
				}
			}
		}
		return yes;
	}
	
	/**
	 * 删除某个格子的状态
	 * @param sx
	 * @param sy
	 */
	public void deleteAction(int sx,int sy){
		// Marks every bullet fired from cell (sx, sy) dead, so paint() skips it and check() can
		// reuse its slot; set() stores the same object back.
		int size = list.size();
		for(int i = 0;i < size;i++){
			fireObject fire = list.elementAt(i);
			if(fire.getSx()==sx&&fire.getSy()==sy){
				fire.setLife(false);
				list.set(i, fire);
			}
		}
	}
	
	public void move(){
		int size = list.size();
		int i = 0;
		// Each call moves a bullet 18 pixels; once past x 677 it parks (wait false) where it
		// stands until the timer thread resets it.
		int speed = 18;
		for(i = 0;i < size;i++){
			fireObject fire = list.elementAt(i);
			if(fire.getWait()){
				fire.setX(fire.getX()+speed);
				if(fire.getX()>677){
					fire.setWait(false);
				}
				list.set(i, fire);
			}
		}
	}
	
	public void fireAction(){
		int size = list.size();
		int i = 0;
		for(i = 0;i < size;i++){
			fireObject fire = list.elementAt(i);
			// Sends each parked bullet back to the position it was fired from and puts it in
			// flight again; dead bullets are reset too, but paint() still skips them.
			if(!fire.getWait()){
				fire.setX(fire.getPlantx());
				fire.setY(fire.getPlanty());
				fire.setWait(true);
				//受伤的要复原正常子弹
				if(fire.getSelect()==2){
					fire.setSelect(0);
				}
			}
		}
	}
	

	/**
	 * One bullet: its current position, the spawn position (plantx, planty) it returns to, the
	 * grid cell (sx, sy) of its shooter, its image index, and the life and wait flags.
	 */
	class fireObject{
		private int x = 0;
		private int y = 0;
		private boolean life = true;
		private int width = 0;
		private int height = 0;
		private int select = 0;
		private int sx = 0;
		private int sy = 0;
		private int plantx = 0;
		private int planty = 0;
		private int firetime = 10;
		private int power = 1;
		private boolean wait = true;
		public fireObject(int x,int y,int width,int height,int select,int sx,int sy,int firetime,int power){
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.select = select;
			this.sy = sy;
			this.sx = sx;
			// The start point is kept so fireAction() can put the bullet back there.
			this.plantx = x;
			this.planty = y;
			this.firetime = firetime;
			this.power = power;
		}
		
		public boolean getWait(){
			return this.wait;
		}
		
		public void setWait(boolean wait){
			this.wait = wait;
		}
		
		public int getPower(){
			return this.power;
		}
		
		public void setPower(int power){
			this.power = power;
		}
		
		public int getFiretime(){
			return this.firetime;
		}
		
		public void setFiretime(int firetime){
			this.firetime = firetime;
		}
		
		public int getPlantx(){
			return this.plantx;
		}
		
		public void setPlantx(int plantx){
			this.plantx = plantx;
		}
		
		public int getPlanty(){
			return this.planty;
		}
		
		public void setPlanty(int planty){
			this.planty = planty;
		}
		
		
		public int getSx(){
			return this.sx;
		}
		
		public void setSx(int sx){
			this.sx = sx;
		}
		
		
		public int getSy(){
			return this.sy;
		}
		
		public void setSy(int sy){
			this.sy = sy;
		}
		
		public int getSelect(){
			return this.select;
		}
		
		public void setSelect(int select){
			this.select = select;
		}
		
		public int getWidth(){
			return this.width;
		}
		
		public void setWidth(int width){
			this.width = width;
		}
		
		public int getHeight(){
			return this.height;
		}
		
		public void setHeight(int height){
			this.height = height;
		}
		
		public int getX(){
			return this.x;
		}
		
		public void setX(int x){
			this.x = x;
		}
		
		public int getY(){
			return this.y;
		}
		
		public void setY(int y){
			this.y = y;
		}
		
		public boolean getLife(){
			return this.life;
		}
		
		public void setLife(boolean life){
			this.life = life;
		}
	}

	@Override
	public void run() {
		// Ends when stop() interrupts it, once the pool is replaced or the game view stops.
		while(true){
			try {
				// Parked bullets are reset every 3000 ms; the interrupt that ends the loop arrives
				// as an exception during this sleep.
				Thread.sleep(3000);
			} catch (Exception e) {
				return;
			}
			fireAction();
		}
	}

	/**
	 * For each live plant with select 6, turns every live normal bullet in the same row that
	 * touches the plant's rectangle into image 2; fireAction() turns it back to 0 on the next
	 * reset. The bullet count is read once, before the loops.
	 */
	public void change(Vector<plantSprite.plantObject> plantlist) {
		int firemany = list.size();
		int i = 0;
		int h = 0;
		int plantsize = plantlist.size();
		for(i = 0;i < plantsize;i++){
			plantSprite.plantObject plant = plantlist.elementAt(i);
			//是地刺
			if(plant.getSelect()==6){
				int ax = plant.getX();
				int ay = plant.getY();
				int aw = plant.getWidth();
				int ah = plant.getHeight();
				for(h = 0;h < firemany;h++){
					fireObject fire = list.elementAt(h);
					//存在的本方子弹
					if(fire.getLife()&&plant.getLife()&&fire.getSelect()==0&&fire.getSy()==plant.getSy()){
						int x = fire.getX();
						int y = fire.getY();
						int width = fire.getWidth();
						int height = fire.getHeight();
						// Overlap is inclusive on both axes: a bullet at x 100 that is 20 wide
						// meets a plant at ax 110 through the first test, because 120 >= 110.
						if((x<=ax&&x+width>=ax)||(x>=ax&&x<=ax+aw)){
							if((y<=ay&&y+height>=ay)||(y>=ay&&y<=ay+ah)){
								fire.setSelect(2);
								list.set(h, fire);
							}
						}
					}
				}
			}
		}
	
	}
}
