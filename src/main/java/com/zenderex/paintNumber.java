/*
 * Draws a number string with digit images cut from one strip that holds 0 to 9 side by side.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class paintNumber {
	//数字图片及单个数字宽高
	private Bitmap img = null;
	private int width = 0;
	private int height = 0;
	
	public paintNumber(Resources res){
		img = BitmapFactory.decodeResource(res, R.drawable.num);
		// The strip holds ten glyphs of equal size, so a strip 100 pixels wide gives glyphs 10
		// pixels wide.
		width = img.getWidth()/10;
		height = img.getHeight();
	}
	
	
	public void paint(Canvas canvas,String s,int x,int y){
		char[] b = s.trim().toCharArray();
		int size = b.length;
		int i = 0;
		int myh = height+y;
		// A single digit moves right by 4, half of the 8-pixel step, so it sits centred where two
		// digits would.
		if(size==1){
			x += 4;
		}
		for(i = 0;i < size;i++){
			// Digit d is copied from source columns d*width to (d+1)*width; any other character
			// draws nothing but still moves x on.
			switch(b[i]){
			case '0':
				canvas.drawBitmap(img, new Rect(width*0,0,width*1,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '1':
				canvas.drawBitmap(img, new Rect(width*1,0,width*2,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '2':
				canvas.drawBitmap(img, new Rect(width*2,0,width*3,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '3':
				canvas.drawBitmap(img, new Rect(width*3,0,width*4,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '4':
				canvas.drawBitmap(img, new Rect(width*4,0,width*5,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '5':
				canvas.drawBitmap(img, new Rect(width*5,0,width*6,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '6':
				canvas.drawBitmap(img, new Rect(width*6,0,width*7,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '7':
				canvas.drawBitmap(img, new Rect(width*7,0,width*8,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '8':
				canvas.drawBitmap(img, new Rect(width*8,0,width*9,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			case '9':
				canvas.drawBitmap(img, new Rect(width*9,0,width*10,height), new Rect(x,y,width+x,myh), new Paint());
				break;
			}
			// The step is always 8 pixels whatever the glyph width, so "12" drawn at x 10 puts its
			// digits at 10 and 18.
			x += 8;
		}
	}
}
