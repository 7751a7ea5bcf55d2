/*
 * Shows the game-over screen, a centred game-over picture with a button in each top corner, and
 * records which button was pressed. point() sets select and out on a press; the caller reads
 * getOut() and getSelect() and clears them with the setters.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class gameAction {
	private menuObject[] menu = null; 
	private int many = 3;
	
	private boolean out = false;
	private int select = 0;
	
	public gameAction(Resources res,int w,int h,int admod){
		menu = new menuObject[many];
		
		menu[0] = new menuObject();
		menu[0].setImg(BitmapFactory.decodeResource(res, R.drawable.gameover));
		menu[0].setWidth(menu[0].getImg().getWidth());
		menu[0].setHeight(menu[0].getImg().getHeight());
		// Centred and pushed down by admod: with w 480 and an image 200 wide, x is 140.
		menu[0].setX(w/2-menu[0].getWidth()/2);
		menu[0].setY(h/2-menu[0].getHeight()/2+admod);
		
		
		menu[1] = new menuObject();
		menu[1].setImg(BitmapFactory.decodeResource(res, R.drawable.goon));
		menu[1].setWidth(menu[1].getImg().getWidth());
		menu[1].setHeight(menu[1].getImg().getHeight());
		// The continue button sits at the top left and the menu button at the top right, both 2
		// pixels below admod.
		menu[1].setX(2);
		menu[1].setY(2+admod);		
		
		menu[2] = new menuObject();
		menu[2].setImg(BitmapFactory.decodeResource(res, R.drawable.menu));
		menu[2].setWidth(menu[2].getImg().getWidth());
		menu[2].setHeight(menu[2].getImg().getHeight());
		menu[2].setX(w-menu[2].getWidth());
		menu[2].setY(2+admod);
	}
	
	
	public void paint(Canvas canvas){
		for(int i = 0;i < many;i++){
			canvas.drawBitmap(menu[i].getImg(), menu[i].getX(), menu[i].getY(), new Paint());
		}
	}
	
	public void point(int action,int px,int py){
		int i = 0;
		switch(action){
		case MotionEvent.ACTION_DOWN:
			// Starts at 1 so the game-over picture is not a button; the bounds are strict, so a
			// touch exactly on an edge misses, and if the areas overlap the higher index wins.
			for(i = 1;i< many;i++){
				if(px>menu[i].getX()&&py>menu[i].getY()&&px<menu[i].getX()+menu[i].getWidth()&&py<menu[i].getY()+menu[i].getHeight()){
					select = i;
					out = true;
				}
			}
			break;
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
	
	public boolean getOut(){
		return this.out;
	}
	
	public void setOut(boolean out){
		this.out = out;
	}
	
	public int getSelect(){
		return this.select;
	}
	
	public void setSelect(int select){
		this.select = select;
	}
}
