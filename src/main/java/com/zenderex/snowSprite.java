/*
 * Animates eight snowflakes falling over the screen, with four frames made by rotating one snow
 * bitmap in 80-degree steps. The constructor scatters the flakes at a random x and at a y from -50
 * to 299. move() drops each flake 2 to 5 px and advances its frame. Once a flake passes the
 * bottom, move() respawns it 1 to 50 px above the top at a random x.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class snowSprite {
	private static Random rand = new Random();
	/**
	 * Field initialisers run before this body, so manyimg and snowmany are already set here even
	 * though they are declared below.
	 */
	public snowSprite(Resources res,int LcdWidth,int LcdHeight){
		snowimg=new Bitmap[manyimg];
		Bitmap img=BitmapFactory.decodeResource(res, R.drawable.snow);
		 Matrix matrix = new Matrix();
		    matrix.postScale(1, 1);
		int i=0;
		for(i=0;i<manyimg;i++){
			// setRotate replaces the scale set above, giving angles of 0, 80, 160 and 240.
			matrix.setRotate(i*80);
		    snowimg[i] = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		}
		snow=new snowObject[snowmany];
		for(i=0;i<snowmany;i++){
			snow[i]=new snowObject(0,0);
			snow[i].setY(rand.nextInt(350)-50);
			snow[i].setX(rand.nextInt(LcdWidth));
			snow[i].setSelect(rand.nextInt(manyimg));
		}
	}
	private Bitmap []snowimg=null;
	private int manyimg=4;//雪花几帧
	class snowObject{//雪花1角度 2坐标
		private int x=0;
		private int y=0;
		private int select=0;//第几帧
		public int getSelect() {
			return select;
		}
		public void setSelect(int select) {
			this.select = select;
		}
		public snowObject(int x,int y){
			this.x=x;
			this.y=y;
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
	private snowObject[] snow=null;
	private int snowmany=8;
	public void paint(Canvas canvas){
		for(int i=0;i<snowmany;i++){
			canvas.drawBitmap(snowimg[snow[i].getSelect()], snow[i].getX(), snow[i].getY(), new Paint());
		}
	}
	public void move(int LcdWidth,int LcdHeight){
		for(int i=0;i<snowmany;i++){
			snow[i].setY(snow[i].getY()+rand.nextInt(4)+2);
			if(snow[i].getY()>LcdHeight){
				snow[i].setY(rand.nextInt(50)-50);
				snow[i].setX(rand.nextInt(LcdWidth));
				snow[i].setSelect(rand.nextInt(manyimg));
			}
			snow[i].setSelect(snow[i].getSelect()+1);
			if(snow[i].getSelect()>=manyimg){
				snow[i].setSelect(0);
			}
		}
	}
}
