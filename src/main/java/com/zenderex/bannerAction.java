/*
 * Draws the top banner, all shifted down by admod: a sun icon with the money count at the left, a
 * level icon with the level number centred, and a menu button at the right edge. point() reports
 * whether a press lands on that button. The button's bounds are fixed from the screen width once,
 * in the constructor, and are used both for drawing and for the hit test.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class bannerAction {
	
	//背景图各个标记
	private Bitmap sunshine = null;  //阳光标记
	private Bitmap day = null;       //关卡标记
	private paintNumber num = null;  //阳光、关卡的数值
	private menuObject menu = null;  //游戏菜单按钮
	
	//按钮信息
	class menuObject{
		private int x;
		private int y;
		private int width;
		private int height;
		private Bitmap img;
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
	
	//构造函数，初始化图片、标记、位置
	public bannerAction(Resources res,int w,int admod){
		sunshine = BitmapFactory.decodeResource(res, R.drawable.sunshine);
		day = BitmapFactory.decodeResource(res, R.drawable.day);
		menu = new menuObject();
		menu.setImg(BitmapFactory.decodeResource(res,R.drawable.menu));
		menu.setWidth(menu.getImg().getWidth());
		menu.setHeight(menu.getImg().getHeight());
		// Right-aligned: on a 480 wide screen a 60 wide button sits at x = 420, two pixels below
		// the ad band.
		menu.setX(w - menu.getWidth());
		menu.setY(admod+2);
		num = new paintNumber(res);
	}
	
	//绘制变量值：阳光、关卡
	public void paint(Canvas canvas,int w,int game,int money,int admod){
		// The money count is drawn at x = 25 beside the icon.
		canvas.drawBitmap(sunshine, 0, admod, new Paint());
		//绘制阳光数目
		num.paint(canvas, money+"", 25, admod+5);
		//绘制关卡数
		int x = w/2 - day.getWidth()/2;
		// Centres the level icon: w = 480 and a 100 wide icon give x = 190, and the level number
		// goes 14 pixels right of that.
		canvas.drawBitmap(day, x, admod, new Paint());
		num.paint(canvas, game+"", x+14, admod+6);
		//绘制菜单按钮
		canvas.drawBitmap(menu.getImg(), menu.getX(), menu.getY(), new Paint());
		
		
	}
	
	//点击事件
	public boolean point(int action,int x,int y){
		boolean out = false;
		switch(action){
		// Only a press counts; the bounds test is strict, so the button's edge pixels miss, and
		// move or release events always return false.
		case MotionEvent.ACTION_DOWN:{	
			//菜单按钮
			if(x > menu.getX()  && y > menu.getY()
				&& x < menu.getX()+menu.getWidth() && y < menu.getY()+menu.getHeight()){
				out = true;
			}
		}break;
		}
		return out;
	}
	
}
