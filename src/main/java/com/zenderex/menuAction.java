/*
 * Draws the main menu over a screen-sized background and turns a press into a choice among its
 * four entries. After a hit, out is true and both paint() and point() do nothing until the caller
 * resets it with setOut(false), reading the choice from getSelect().
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class menuAction {
	
	private Bitmap menuback = null;
	
	private boolean out = false;
	
	private int many = 4;
	
	//菜单
	private menuObject[] menu = null;
	//菜单选择区域
	private int width = 56;
	private int height = 20;

	//选择值
	private int select = 0;
	
	public menuAction(Resources res,int w,int h,int admod){
		try {
			menuback = BitmapFactory.decodeResource(res, R.drawable.menuback);
			Matrix matrix = new Matrix();
			float s1 = (float) w / menuback.getWidth();
			float s2 = (float) h / menuback.getHeight();
			matrix.postScale(s1, s2);
			menuback = Bitmap.createBitmap(menuback, 0, 0,
					menuback.getWidth(), menuback.getHeight(), matrix, true);

			menu = new menuObject[many];
			int x = 5;
			// Entries stack downward from 5 pixels below admod, each 25 pixels (height + 5) below
			// the last: with admod 0 they sit at y 5, 30, 55 and 80.
			int y = 5 + admod;
			for (int i = 0; i < many; i++) {
				menu[i] = new menuObject();
				menu[i].setX(x);
				menu[i].setY(y);
				y += height + 5;
				switch (i) {
				case 0://开始
					menu[i].setImg(BitmapFactory.decodeResource(res,
							R.drawable.menu0));
					break;
				case 1://选关
					menu[i].setImg(BitmapFactory.decodeResource(res,
							R.drawable.menu1));
					break;
				case 2://帮助
					menu[i].setImg(BitmapFactory.decodeResource(res,
							R.drawable.menu2));
					break;
				case 3://退出
					menu[i].setImg(BitmapFactory.decodeResource(res,
							R.drawable.menu3));
					break;
				}
			}
		} catch (Exception e) {
			// A failure during loading only prints a message; the constructor still returns
			// normally.
			System.out.println("menu");
		}
	}
	
	public void paintBack(Canvas canvas){
		canvas.drawBitmap(menuback, 0,0, new Paint());
	}
	
	public void paint(Canvas canvas){
		if(!out){
			for(int i = 0;i < many;i++){
				canvas.drawBitmap(menu[i].getImg(), menu[i].getX(), menu[i].getY(), new Paint());
			}
		}
	}
	
	
	public void point(int action,int px,int py){
		if(!out){
			switch(action){
			case MotionEvent.ACTION_DOWN:
				for(int i = 0;i < many;i++){
					// The hit box is the fixed 56 by 20 area from the fields, not the image size,
					// with strict bounds.
					if(px>menu[i].getX()&&py>menu[i].getY()&&px<menu[i].getX()+width&&py<menu[i].getY()+height){
						select = i;
						out = true;
					}
				}
				break;
			}
		}
	}
	
	class menuObject{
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
	
	public boolean getOut(){
		return this.out;
	}
	
	public void setOut(boolean out){
		this.out = out;
	}
	
	
	public void setSelect(int select){
		this.select = select;
	}
	
	public int getSelect(){
		return this.select;
	}
}
