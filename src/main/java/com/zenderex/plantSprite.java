/*
 * Keeps the planted plants of the lawn grid in a Vector and draws, places, removes and wears them
 * down. plant() turns a touch into a grid cell and asks check() whether the cell is empty or holds
 * a dead plant. It then charges the price through sunshine and starts the plant's shots with
 * fire.fire. paint() draws row by row, letting fire, zombie and bomb draw each row right after its
 * plants. Dead plants stay in the list with life false.
 */
package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class plantSprite {
	private Bitmap []plantimg=null;
	private int many=7;
	private Vector<plantObject> list=new Vector<plantObject>();
	public plantSprite(Resources res){
		plantimg=new Bitmap[many];
		for(int i=0;i<many;i++){
    		switch(i){
        	case 0:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant0);
        		break;
        	case 1:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant1);
        		break;
        	case 2:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant2);
        		break;
        	case 3:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant3);
        		break;
        	case 4:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant4);
        		break;
        	case 5:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant5);
        		break;
        	case 6:
        		plantimg[i]=BitmapFactory.decodeResource(res, R.drawable.plant6);
        		break;
    		}
    	}
	}
	
	public void paint(Canvas canvas,background back,zombieSprite zombie,fireSprite fire,bombSprite bomb){		
		int size=list.size();
		int h,w;
		// 按行绘制，每行植物之后绘制该行的子弹、僵尸和爆炸
		for(h=0;h<6;h++){
			// Columns run from 8 down to 0, so within a row the leftmost plant is drawn last and
			// overlaps the plants to its right.
			for(w=8;w>=0;w--){
				for(int i=0;i<size;i++){
					plantObject plant=list.elementAt(i);
					if((plant.getSy()==(h)&&plant.getSx()==(w))){
						if(plant.getLife()){							
							canvas.drawBitmap(plantimg[plant.getSelect()], plant.getX()+back.getX(), plant.getY()+back.getY(), new Paint());
						}
					}
				}
			}
			fire.paint(canvas, back, h);
			zombie.paint(canvas, back, h);
			bomb.paint(canvas, back, h);			
		}
	}
	
	public void move(){
		int size=list.size();
		for(int i=0;i<size;i++){
			plantObject plant=list.elementAt(i);
			if(plant.getLife()){
				list.set(i, plant);
			}
		}
	}
	/**
	 * px and py are screen coordinates; removing the background offset and the grid origin, then
	 * dividing by the cell size, gives the cell. Example: offset 0, startx 30, onex 80 and px 200
	 * give sx (200-30)/80 = 2.
	 */
	public void plant(int px,int py,int select,background back,seedBank seed,fireSprite fire,sunshine sunshine,int []money,musicAction music){
		// Points left of or above the grid return early, since integer division would round a
		// small negative distance such as -10/80 to cell 0.
		if(px-back.getX()<back.getStartx()||py-back.getY()<back.getStarty()){
			return;
		}
		int sx=(px-back.getX()-back.getStartx())/back.getOnex();
		int sy=(py-back.getY()-back.getStarty())/back.getOney();		
		if(select!=7){
			int w=plantimg[select].getWidth();
			int h=plantimg[select].getHeight();
			// Centres the image on the cell horizontally and lines its bottom up with the cell's
			// bottom. Example: w 100 and onex 80 put x 10 px left of the cell edge.
			int x=sx*back.getOnex()+back.getStartx()-(w/2-back.getOnex()/2);
			int y=sy*back.getOney()+back.getStarty()-(h-back.getOney());
			int manylife[]={80,50,80,80,80,160,80};
			plantObject plant=new plantObject(x,y,w,h,select,sx,sy,manylife[select]);
			// check() returns true only when no entry holds the cell; the shot origin is 20 px
			// inside the right edge and 10 px below the top.
			if(check(plant, plant.getX()+plant.getWidth()-20, plant.getY()+10, select, sx, sy, fire,sunshine,money,music)){
				// The sun total is not compared here; seedBank.point only calls plant() once the
				// total covers the price.
				if(sx>=0&&sy>=0&&sx<back.getZoonx()&&sy<back.getZoony()){
					sunshine.setMoney(sunshine.getMoney()-money[select]);
					music.plant();
					list.addElement(plant);
					fire.fire(plant.getX()+plant.getWidth()-20, plant.getY()+10, select, sx, sy,plant.getHeight());
				}
			}
		}else{
			// 铲子：移除该格子的植物
			setDelete(sx,sy,fire);
		}
	}
	/**
	 * Marks every plant on the cell dead; setLife also clears the cell's shots through fire. The
	 * entries stay in the list, and check() later reuses them.
	 */
	public void setDelete(int sx,int sy,fireSprite fire){
			int size=list.size();
			for(int i=0;i<size;i++){
				plantObject plant = list.elementAt(i);				
				if(plant.getSx()==sx&&plant.getSy()==sy){
					plant.setLife(false,fire);
					list.set(i, plant);
				}				
			}					
	}
	
	/**
	 * x, y, select, sx and sy are passed on to fire.fire as they are. Only the first match on the
	 * cell is looked at, and the loop ends early once a dead plant has been replaced.
	 */
	public boolean check(plantObject plantx,int x,int y,int select,int sx,int sy,fireSprite fire,sunshine sunshine,int []money,musicAction music){
		// bl stays true only when no entry, alive or dead, sits on the cell.
		boolean bl=true;
		int size=list.size();
		for(int i=0;i<size;i++){
			plantObject plant = list.elementAt(i);
			if((plant.getSx()==plantx.getSx()&&plant.getSy()==plantx.getSy())){
				if(bl){
					bl=false;
					// A dead entry is replaced in place when the money covers the price; false is
					// still returned, so plant() does not append a second entry.
					if(plant.getLife()==false){
						if(sunshine.getMoney()>=money[plantx.getSelect()]){
							sunshine.setMoney(sunshine.getMoney()-money[plantx.getSelect()]);
							music.plant();
							fire.fire(x, y, select, sx, sy,plantx.getHeight());
							list.set(i, plantx);
							i=i+size+10;							
						}
					}
				}
			}
		}
		return bl;
	}
	
	public Vector<plantObject> getList() {
		return list;
	}

	/**
	 * A set kill flag costs one health point per call and is then cleared, so it counts once
	 * however often it was set between calls; at zero or below the plant dies.
	 */
	public void plantLife(fireSprite fire){
		int size=list.size();
		for(int i=0;i<size;i++){
			plantObject plant=list.elementAt(i);
			if(plant.getKill()){
				plant.setKill(false);
				plant.setManylife(plant.getManylife()-1);
				if(plant.getManylife()<=0){
					plant.setLife(false, fire);
					list.set(i,plant);
				}
			}			
		}
	}
	
	class plantObject{
		private int x=0;
		private int y=0;
		private boolean life=true;
		private int width=0;
		private int height=0;
		private int select=0;
		private int sx=0;
		private int sy=0;
		private int manylife=0;
		private boolean kill=false;
		public boolean getKill() {
			return kill;
		}
		public void setKill(boolean kill) {
			this.kill = kill;
		}
		public int getManylife() {
			return manylife;
		}
		public void setManylife(int manylife) {
			this.manylife = manylife;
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
		public int getSelect() {
			return select;
		}
		public void setSelect(int select) {
			this.select = select;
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
		public plantObject(int x,int y,int width,int height,int nowImg,int sx,int sy,int manylife){
			this.x=x;
			this.y=y;
			this.width=width;
			this.height=height;
			this.select=nowImg;
			this.sy=sy;
			this.sx=sx;
			this.manylife=manylife;
		}
		
		public boolean getLife(){
			return life;
		}
		/**
		 * Clears the cell's shots through fire before storing the flag, whatever value is passed.
		 */
		public void setLife(boolean life,fireSprite fire){
			fire.deleteAction(this.sx, this.sy);
			this.life = life;
		}
	}

}
