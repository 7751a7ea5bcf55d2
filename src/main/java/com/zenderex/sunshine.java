/*
 * Holds the player's sun total and up to 20 sun tokens in a ring of slots. Tokens fall from the
 * sky through the five-argument sun(). They also appear on each living kind-1 plant once every 101
 * calls to plantSun(), where check() allows one live token per cell. A tap sends a resting token
 * flying toward the top-left in move(), and reaching the corner removes it and adds 50 to money.
 * paint() flips each token between two frames on every call.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Random;
import java.util.Vector;

public class sunshine {
	
	private static Random rand = new Random();
	private Bitmap sunimg=null;
	private sunObject[] sun=null;
	private int many=20;//可存多少个阳光
	private int width=0;//阳光宽
	private int height=0;//阳光高
	/**
	 * Next slot to fill; when it wraps to 0, the new token overwrites that slot whether or not its
	 * token is still live.
	 */
	private int turn=0;
	private int money=0;//钱
	private int planttime=100;//阳光花朵产生阳光的倒计时
	class sunObject{
		private int x=0;
		private int y=0;
		private boolean life=false;
		private int turn=0;
		public sunObject(int x,int y,int sx,int sy,boolean life){
			this.x=x;
			this.y=y;
			this.sx=sx;
			this.sy=sy;
			this.life=life;
		}
		public sunObject(int x,int y,int sx,int sy,boolean life,boolean down){
			this.x=x;
			this.y=y;
			this.sx=sx;
			this.sy=sy;
			this.life=life;
			this.down=down;
		}
		private int sx=0;
		private int sy=0;
		private boolean move=false;//是否正在移动
		private boolean down=false;//阳光是否掉落
		public boolean getDown() {
			return down;
		}
		public void setDown(boolean down) {
			this.down = down;
		}
		public boolean getMove() {
			return move;
		}
		public void setMove(boolean move) {
			this.move = move;
		}
		public int getSx() {
			return sx;
		}
		public void setSx(int sx) {
			this.sx = sx;
		}
		public int getSy() {
			return sy;
		}
		public void setSy(int sy) {
			this.sy = sy;
		}
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		public int getY() {
			return y;
		}
		public void setY(int y) {
			this.y = y;
		}
		public boolean getLife() {
			return life;
		}
		public void setLife(boolean life) {
			this.life = life;
		}		
		public int getTurn() {
			return turn;
		}
		public void setTurn(int turn) {
			this.turn = turn;
		}
	}
	public sunshine(Resources res,int LcdWidth,int LcdHeight,background back){
		sunimg=BitmapFactory.decodeResource(res, R.drawable.sun);
		// The sun image holds two frames side by side, so one frame is half its width.
		width=sunimg.getWidth()/2;
		height=sunimg.getHeight();
		sun=new sunObject[many];
		for(int i=0;i<many;i++){
			sun[i]=new sunObject(0, 0, 0,0, false);
		}
		// Subtracting the background offset puts the first sky token at the screen's horizontal
		// centre; the negative y starts it above the screen.
		sun(LcdWidth/2-back.getX(),-LcdHeight/4,0,0,true);
		sun(LcdWidth/2-back.getX()+29,-LcdHeight/8,0,0,true);
	}
	public void paint(Canvas canvas,background back){		
		for(int i=0;i<many;i++){
			if(sun[i].getLife()){
				canvas.drawBitmap(sunimg, new Rect(sun[i].getTurn()*width,0,sun[i].getTurn()*width+width,height), new Rect(sun[i].getX()+back.getX(), sun[i].getY()+back.getY(), width+sun[i].getX()+back.getX(), height+sun[i].getY()+back.getY()), new Paint());
				if(sun[i].getTurn()==0){
					sun[i].setTurn(1);
				}
				else{
					sun[i].setTurn(0);
				}
			}

		}
	}
	public void sun(int x,int y,int sx,int sy){
		if(check(x, y,sx,sy)){
			sun[turn]=new sunObject(x,y,sx,sy, true);
			turn++;
			if(turn>=many){
				turn=0;
			}
		}
	}
	public void sun(int x,int y,int sx,int sy,boolean down){
		sun[turn]=new sunObject(x,y,sx,sy, true,down);
		turn++;
		if(turn>=many){
			turn=0;
		}
	}
	public void plantSun(plantSprite plant,int LcdWidth,int LcdHeight,background back){
		planttime--;
		// planttime starts at 100 and fires only once it goes below 0, which happens on every
		// 101st call.
		if(planttime<0){
			Vector<plantSprite.plantObject> list=plant.getList();
			int size=list.size();
			for(int i=0;i<size;i++){
				plantSprite.plantObject p = list.elementAt(i);
				if(p.getSelect()==1&&p.getLife()){
					sun(p.getX(), p.getY(),p.getSx(),p.getSy());
				}
			}
			planttime=100;
			sun(LcdWidth/2-back.getX(),-LcdHeight/4,0,0,true);
		}
	}
	public boolean check(int x,int y,int sx,int sy){
		boolean bl=true;
		for(int i=0;i<many;i++){
			if(bl&&sun[i].getLife()&&sun[i].getSx()==sx&&sun[i].getSy()==sy){
						bl=false;
			}
		}
		return bl;
	}
	public void move(int LcdWidth,int LcdHeight,int admod){
		for(int i=0;i<many;i++){
			if(sun[i].getMove()&&sun[i].getLife()){
				// Each tick cuts x and y by 10 plus a tenth of their value, so the step shrinks as
				// the token nears the corner; x 300 becomes 260, then 224.
				sun[i].setX(sun[i].getX()-(10+sun[i].getX()/10));
				sun[i].setY(sun[i].getY()-(10+sun[i].getY()/10));
				if(sun[i].getX()<0&&sun[i].getY()<admod){
					sun[i].setMove(false);
					sun[i].setLife(false);
					setMoney(getMoney()+50);
				}
			}
			if(sun[i].getDown()&&!sun[i].getMove()){
				sun[i].setY(sun[i].getY()+20);//速度
				if(sun[i].getY()>=LcdHeight/2-50){
					sun[i].setDown(false);
					// nextInt() can be negative, so each jitter lies between -29 and 29 px.
					sun[i].setX(sun[i].getX()+rand.nextInt()%30);
					sun[i].setY(sun[i].getY()+rand.nextInt()%30);
				}
			}
		}
	}
	public void point(int action,int px,int py,background back){
		switch(action){
		case MotionEvent.ACTION_DOWN:
			for(int i=0;i<many;i++){				
				int x=sun[i].getX()+back.getX();
				int y=sun[i].getY()+back.getY();
				// Flying tokens are skipped, and setting i past many ends the loop after the first
				// hit.
				if(sun[i].getLife()&&!sun[i].getMove()){
					if(px>x&&py>y&&px<width+x&&py<height+y){
						sun[i].setMove(true);
						i=many+10;
					}
				}
			}
			break;
		}
	}
	public int getMoney() {
		return money;
	}
	public void setMoney(int money) {
		this.money = money;
	}	
}
