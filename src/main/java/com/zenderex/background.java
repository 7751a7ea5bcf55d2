/*
 * Holds the playfield image, its scroll offset (x, y) and the planting grid geometry: first cell
 * origin, cell size and a 9 by 5 count, all read through getters. The constructor scales the
 * bitmap up to the screen height when needed and scales the grid metrics by the same factor.
 * point() scrolls the field from touch events unless the seed bank reports a press, and on release
 * stores a step that autoMove() applies for three ticks. Every change of position clamps x to [w -
 * width, 0] and y to [h - height, admod].
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class background {
	
	private Bitmap img = null; // 背景图片
	
	private int x = 0; //背景图坐标x,y
	private int y = 0;
    private int width = 0; //背景图宽与高
    private int height = 0;
    private int startx = 20; // 种子第一列图的位置
    private int starty = 85; // 种子行
    private int onex = 50;   // 每一列宽度
    private int oney = 60;   // 每行的高度
    private int zoonx = 9;   // 种子列的9列
    private int zoony = 5;   // 种子行的5行
    
    private boolean automove = false; //移动动画
    private int autotime = -1;
    private int tempx = 0;
    private int tempy = 0;
    
    //加载背景图，并根据屏幕大小设计
	public background(Resources res,int game,int w,int h,int admod){
		img = BitmapFactory.decodeResource(res, R.drawable.bk1);
		Matrix matrix = new Matrix();
		float s1 = 1.0f;
		// Scales only when the screen is taller than the image plus 62; for example an image 320
		// high on a 480 screen gives s1 = 1.5.
		if(h > img.getHeight()+62){
			s1 = (float)h/img.getHeight();
		}
		matrix.postScale(s1,s1);
		img = Bitmap.createBitmap(img, 0, 0,img.getWidth(), img.getHeight(), matrix, true);
		//背景图片按照手机屏幕调节参数
		startx *= s1;
		// Compound assignment truncates to int, so with s1 = 1.5 starty becomes 127 (from 127.5),
		// while startx becomes exactly 30.
		starty *= s1;
		onex *= s1;
		oney *= s1;

		this.width = img.getWidth();
		// The height adds 62 pixels to the bitmap, so vertical clamping treats the field as 62
		// pixels taller than its image.
		this.height = img.getHeight()+62;
	    // admod is also the highest y that every clamp allows.
	    this.y = admod;		
	}
	
	//绘制背景图像
	public void paint(Canvas canvas){
		canvas.drawBitmap(img, x, y, new Paint());
	}
	
	//背景图像移动
	public void point(int action,int x,int y,int w,int h,seedBank seed,int admod){
		// Any touch cancels a fling that is still running.
		automove = false;
		if(!seed.getPoint()){
			switch(action){
			case MotionEvent.ACTION_DOWN:{
				tempx = x;
				tempy = y;	
			}break;
			case MotionEvent.ACTION_MOVE:{
				
			}break;
			case MotionEvent.ACTION_UP:{
				// With a 600 wide field on a 480 wide screen, x is held in [-120, 0]; a field no
				// wider than the screen stays pinned at 0.
				if(this.width > w){
					if(this.x > 0) this.x = 0;
					else if(this.x < w-this.width) this.x = w-this.width;
				}else this.x=0;
				if(this.height > h){
					if(this.y > admod) this.y = admod;
					else if(this.y < h-this.height) this.y = h-this.height;
				}else this.y=admod;
				automove = true;
				autotime = 3;

				// Turns the press point into a per-tick step: dragging from 300 to 180 gives tempx
				// = 20, so each autoMove() tick moves the image 20 pixels further left, the same
				// way the finger went.
				tempx = (tempx - x)/6;
				tempy = (tempy - y)/6;			
			}break;
			}
			// The drag moves the field by one sixth of the distance from the press point.
			if(action == MotionEvent.ACTION_MOVE){
				// tempx is not reset between move events, so each one shifts the field again by a
				// sixth of the whole distance from the press; integer division means drags under 6
				// pixels do nothing.
				this.x -= (tempx - x)/6;
				this.y -= (tempy - y)/6;
				if(this.width > w){
					if(this.x > 0) this.x = 0;
					else if(this.x < w-this.width) this.x = w-this.width;
				}else this.x=0;
				if(this.height > h){
					if(this.y > admod) this.y = admod;
					else if(this.y < h-this.height) this.y = h-this.height;
				}else this.y=admod;
			}
		}
	}
	
	public void setAutomove(){
		automove = false;
	}
	
	//设置背景图像的坐标位置
	public void autoMove(int w,int h,int admod){
		// autotime is set to 3 on release, so a fling lasts three ticks.
		if(automove && autotime > 0){
			autotime--;
			this.x -= tempx;
			this.y -= tempy;
			if(this.width > w){
				if(this.x > 0) this.x = 0;
				else if(this.x < w-this.width) this.x = w-this.width;
			}else this.x=0;
			if(this.height > h){
				if(this.y > admod) this.y = admod;
				else if(this.y < h-this.height) this.y = h-this.height;
			}else this.y=admod;	
		}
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

	public int getStartx() {
		return startx;
	}

	public void setStartx(int startx) {
		this.startx = startx;
	}

	public int getStarty() {
		return starty;
	}

	public void setStarty(int starty) {
		this.starty = starty;
	}

	public int getOnex() {
		return onex;
	}

	public void setOnex(int onex) {
		this.onex = onex;
	}

	public int getOney() {
		return oney;
	}

	public void setOney(int oney) {
		this.oney = oney;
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

	public int getZoonx() {
		return zoonx;
	}

	public void setZoonx(int zoonx) {
		this.zoonx = zoonx;
	}

	public int getZoony() {
		return zoony;
	}

	public void setZoony(int zoony) {
		this.zoony = zoony;
	}
	
}
