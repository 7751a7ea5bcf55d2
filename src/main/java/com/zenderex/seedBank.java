/*
 * Draws the seed tray at the bottom-right of the screen and lets the player drag a packet onto the
 * lawn. A touch down on an affordable packet selects it, and moves keep it centred on the finger.
 * On release its centre is passed to plantSprite.plant together with the price table, and the
 * packet snaps back to its slot. Packets costing more than the current sun are shaded, and index 7
 * is the free shovel.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class seedBank {

	private Bitmap back=null;//种子库背景
	private Bitmap shadow=null;//阴影
	private int x=0;//坐标
	private int y=0;
	private int many=8;//有几种种子
	private seedObject []seed=null;
	/**
	 * Prices by plant kind; plantSprite charges from this same array.
	 */
	private int money[]={100,50,200,175,250,50,175,0};//不同种子的价格
	private int select=0;//选中的种子
	private int width=43;
	private int height=52;
	private boolean point=false;//是否选中一个种子
	public seedBank(Resources res,int game,int w,int h){
		back=BitmapFactory.decodeResource(res, R.drawable.seedbank);
		shadow=BitmapFactory.decodeResource(res, R.drawable.shadow);
		// Anchors the tray so its right and bottom edges meet the screen's.
		x=w-back.getWidth();
		y=h-back.getHeight();
		seed=new seedObject[many];
		for(int i=0;i<many;i++){
			seed[i]=new seedObject();
			// Slots sit 38 px apart, starting 9 px in; point() uses the same formula to send a
			// packet home, so packet 3 goes to x+123.
			seed[i].setX(x+9+i*38);
			seed[i].setY(y+5);
			switch(i){
			case 0:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed0));
				break;
			case 1:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed1));
				break;
			case 2:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed2));
				break;
			case 3:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed3));
				break;
			case 4:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed4));
				break;
			case 5:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed5));
				break;
			case 6:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed6));
				break;
			case 7:
				seed[i].setImg(BitmapFactory.decodeResource(res, R.drawable.seed7));
				break;
			}
		}
		
	}

	public void paint(Canvas canvas,sunshine sunshine){
		canvas.drawBitmap(back, x, y, new Paint());
		for(int i=0;i<many;i++){
			// The selected packet is skipped here and drawn last so a dragged packet stays on top;
			// with nothing held, select is 0.
			if(i!=select){
				canvas.drawBitmap(seed[i].getImg(), seed[i].getX(), seed[i].getY(), new Paint());
				if(money[i]>sunshine.getMoney()){
					canvas.drawBitmap(shadow,seed[i].getX(), seed[i].getY(), new Paint());
				}
			}
		}
		canvas.drawBitmap(seed[select].getImg(), seed[select].getX(), seed[select].getY(), new Paint());
		if(money[select]>sunshine.getMoney()){
			canvas.drawBitmap(shadow,seed[select].getX(), seed[select].getY(), new Paint());
		}
	}
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
	
	public void point(int action,int px,int py,int startx,int starty,plantSprite plant,background back,fireSprite fire,sunshine sunshine,musicAction music){

		switch(action){
		case MotionEvent.ACTION_DOWN:
			// Overlapping hit boxes resolve to the last matching index; an unaffordable tap leaves
			// point false.
			for(int i=0;i<many;i++){				
				if(money[i]<=sunshine.getMoney()){//如果钱大于种植这个植物的钱，还是可以选择这个种子
					if(px>seed[i].getX()&&py>seed[i].getY()&&px<seed[i].getX()+width&&py<seed[i].getY()+height){
						select=i;
						point=true;
					}
				}
			}			
			break;
		case MotionEvent.ACTION_UP:
			// Money is checked again because the sun total may have changed since the touch went
			// down.
			if(point&&money[select]<=sunshine.getMoney()){
				// The drop point is the packet's centre, which the move case keeps under the
				// finger.
				int x=seed[select].getX()+width/2;
				int y=seed[select].getY()+height/2;				
				plant.plant(x, y, select,back,this,fire,sunshine,money,music);
				seed[select].setX(this.x+9+select*38);
				seed[select].setY(this.y+5);
				select=0;
				point=false;
			}else{
				seed[select].setX(x+9+select*38);
				seed[select].setY(y+5);
				select=0;
				point=false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(point){
				seed[select].setX(px-width/2);
				seed[select].setY(py-height/2);
			}
			break;
		}
	}

	public boolean getPoint() {
		return point;
	}

	class seedObject{
		private Bitmap img;
		private int x;
		private int y;
		public Bitmap getImg() {
			return img;
		}
		public void setImg(Bitmap img) {
			this.img = img;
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

	}

}
