/*
 * Keeps a fixed pool of 10 explosion slots, reused in turn. bomb() overwrites the next slot
 * whether or not it is still alive, move() counts each live slot down until it dies, and paint()
 * draws the live slots of one row, shifted by the background offset. Each slot's select picks one
 * of the three loaded frames.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class bombSprite {

	private Bitmap[] bombimg = null;//爆炸图像
	private int many = 3;
	private bombObject[] bomb = null;//炸弹
	private int bombmany = 10; //最多10个爆炸动画
	private int bombselect = 0;
	
	public bombSprite(Resources res){
		bombimg = new Bitmap[many];
		for(int i=0;i<many;i++){
			switch (i) {
			case 0:
				bombimg[i] = BitmapFactory.decodeResource(res, R.drawable.bomb0);
				break;
			case 1:
				bombimg[i] = BitmapFactory.decodeResource(res, R.drawable.bomb1);
				break;
			case 2:
				bombimg[i] = BitmapFactory.decodeResource(res, R.drawable.bomb2);
				break;
			}
		}
		bomb = new bombObject[bombmany];
		for (int i = 0; i < bombmany; i++) {
			// The pool is pre-filled with dead slots, so paint() and move() never meet null.
			bomb[i] = new bombObject(0, 0, 0, false, 0);
		}
	}
	
	//绘制爆炸
	public void paint(Canvas canvas,background back,int sy){
		for(int i=0;i<bombmany;i++){
			// Only slots on row sy are drawn; select must be 0, 1 or 2 to index bombimg.
			if(bomb[i].getSy() == sy && bomb[i].getLife()){			
				canvas.drawBitmap(bombimg[bomb[i].getSelect()], bomb[i].getX() + back.getX(),        //+back.getX()做移动动画
			            bomb[i].getY() + back.getY(), new Paint());	
			}		
		}
	}
	
	//爆炸动画计时
	public void move(){	
		//炸弹集合
		for(int i=0;i<bombmany;i++){
			if(bomb[i].getLife()){
				// draw starts at 5, so a slot dies on its sixth move(), when the counter reaches
				// -1.
				bomb[i].setDraw(bomb[i].getDraw()-1);
				if(bomb[i].getDraw() < 0) bomb[i].setLife(false);
			}	
		}
	}
	
	//初始化爆炸
	public void bomb(int x,int y,int select,int sy){
		// After slot 9 the index wraps to 0, so an eleventh explosion replaces the first even if
		// it is still showing.
		bomb[bombselect] = new bombObject(x,y,select,true,sy);
		bombselect++;
		if(bombselect >= bombmany) bombselect = 0;
	}
	
	class bombObject{
		
		private int sy=0;    //爆炸所在行
		private int x=0;     //爆炸位置x
		private int y=0;     //爆炸位置y
		private boolean life = false;  //爆炸是否存在
		private int select = 0;        //绘制爆炸图片确定爆炸过程
		private int draw  = 5;
		
		public bombObject(int x,int y,int select,boolean life,int sy){
			this.x = x;
			this.y = y;
			this.select = select;
			this.life = life;
			this.sy = sy;
		}

		public int getSy() {
			return sy;
		}

		public void setSy(int sy) {
			this.sy = sy;
		}

		public int getDraw() {
			return draw;
		}

		public void setDraw(int draw) {
			this.draw = draw;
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

		public int getSelect() {
			return select;
		}

		public void setSelect(int select) {
			this.select = select;
		}
		
	}

}
