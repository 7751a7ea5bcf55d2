/*
 * Shows a scrollable help picture over a background stretched to the screen, with a menu button at
 * the top right. point() drags the picture while a finger is down and clamps it to the screen. On
 * release it stores a speed that autoMove() applies for three more frames. It returns true when a
 * press lands on the menu button.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class helpAction {
	
	private Bitmap helpimg = null;
	private Bitmap helpback = null;
	private int x = 0;
	private int y = 0;
	//滑动坐标
	private int tempx = 0;
	private int tempy = 0;
	//屏幕宽高
	private int w = 0;
	private int h = 0;
	//图片宽高
	private int width = 0;
	private int height = 0;
	
	private menuObject menu = null;
	
	private boolean automove = false;
	//自动滑动时间
	private int autotime = -1;
	
	public helpAction(Resources res,int w,int h,int admod){
		this.w = w;
		this.h = h;
		
		helpback = BitmapFactory.decodeResource(res, R.drawable.menuback);
		Matrix matrix = new Matrix();  
        // Separate x and y factors stretch the background to exactly w by h, ignoring its aspect
        // ratio.
        float s1 = (float)w / helpback.getWidth();  
        float s2 = (float)h / helpback.getHeight();  
        matrix.postScale(s1,s2);
        helpback = Bitmap.createBitmap(helpback, 0, 0, helpback.getWidth(), helpback.getHeight(), matrix, true);  
        
        helpimg = BitmapFactory.decodeResource(res, R.drawable.help);
        
        menu = new menuObject();
		menu.setImg(BitmapFactory.decodeResource(res, R.drawable.menu));
		menu.setWidth(menu.getImg().getWidth());
		menu.setHeight(menu.getImg().getHeight());
		menu.setX(w-menu.getWidth());
		menu.setY(2+admod);
		
		width = helpimg.getWidth();
		// Height includes admod because y starts at admod: with h 800, a picture 1000 high and
		// admod 50, y is kept between -250 and 50.
		height = helpimg.getHeight()+admod;
		x = 0;
		y = admod;
	}
	
	
	public void paint(Canvas canvas){
		canvas.drawBitmap(helpback, 0, 0, new Paint());
		canvas.drawBitmap(helpimg, x, y, new Paint());
		canvas.drawBitmap(menu.getImg(), menu.getX(), menu.getY(), new Paint());
	}
	
	
	public boolean point(int action,int px,int py,int admod){
		boolean out = false;
		// Any touch event stops a glide in progress; only ACTION_UP starts a new one.
		automove = false;
		switch(action){
		case MotionEvent.ACTION_DOWN:
			tempx = px;
			tempy = py;
			if(px>menu.getX()&&py>menu.getY()&&px<menu.getX()+menu.getWidth()&&py<menu.getY()+menu.getHeight()){
				out = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// tempx is not updated during the move, so each event adds a sixth of the whole
			// distance from the press point: a drag from 100 to 160 moves x by 10 on every move
			// event.
			x -= (tempx-px)/6;
			y -= (tempy-py)/6;
			// A picture wider than the screen is kept between w-width and 0, and a narrower one is
			// pinned to the left edge; y follows the same rule with admod as its upper limit.
			if(width>w){
				if(x>0){
					x = 0;
				}else if(x<w-width){
					x = w-width;
				}
			}else{
				x = 0;
			}
			if(height>h){
				if(y>admod){
					y = admod;
				}else if(y<h-height){
					y = h-height;
				}
			}else{
				y = admod;
			}
			break;
		case MotionEvent.ACTION_UP:
			if(width>w){
				if(x>0){
					x = 0;
				}else if(x<w-width){
					x = w-width;
				}
			}else{
				x = 0;
			}
			if(height>h){
				if(y>admod){
					y = admod;
				}else if(y<h-height){
					y = h-height;
				}
			}else{
				y = admod;
			}
			//继续自动移动
			automove = true;
			autotime = 3;
			// From here tempx and tempy hold the per-frame step that autoMove() subtracts, not a
			// touch position.
			tempx = (tempx-px)/6;
			tempy = (tempy-py)/6;
			break;
		}
		return out;
	}
	
	/**
	 * 自动滑动
	 * @param w
	 * @param h
	 * @param admod
	 */
	public void autoMove(int w,int h,int admod){
		// Applies the stored step at most three times after a release, clamping as point() does,
		// but with the w, h and admod the caller passes rather than the fields.
		if(automove&&autotime>0){
			autotime--;
			x -= tempx;
			y -= tempy;
			if(width>w){
				if(x>0){
					x = 0;
				}else if(x<w-width){
					x = w-width;
				}
			}else{
				x = 0;
			}
			if(height>h){
				if(y>admod){
					y = admod;
				}else if(y<h-height){
					y = h-height;
				}
			}else{
				y = admod;
			}
		}
	}
	
	class menuObject{
		private Bitmap img;
		private int x;
		private int y;
		private int width;
		private int height;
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
}
