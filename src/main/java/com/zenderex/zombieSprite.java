package com.zenderex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;
import java.util.Vector;

/**
 * Zombies that come from the right edge of the lawn and walk left along their row, in background
 * coordinates. Dead zombies stay in the list and their slots are reused by the next one to come.
 */
public class zombieSprite {
	private static Random rand = new Random();
	private Bitmap []zombieimg=null;
	private int many=6;//frames
	private Vector<zombieObject> list=new Vector<zombieObject>();
	private int speed=4;//px a tick: about 35 s across the lawn
	private int manylife=3;//hit points, plus 2 a level
	private int cometime=150;//ticks between zombies at level 1, divided by the level
	private int time=100;//countdown to the next zombie
	public zombieSprite(Resources res){
		zombieimg=new Bitmap[many];
		for(int i=0;i<many;i++){
			switch(i){
			case 0:
				zombieimg[i]=BitmapFactory.decodeResource(res, R.drawable.zomb_0);
				break;
			case 1:
				zombieimg[i]=BitmapFactory.decodeResource(res, R.drawable.zomb_1);
				break;
			case 2:
				zombieimg[i]=BitmapFactory.decodeResource(res, R.drawable.zomb_2);
				break;
			case 3:
				zombieimg[i]=BitmapFactory.decodeResource(res, R.drawable.zomb_3);
				break;
			case 4:
				zombieimg[i]=BitmapFactory.decodeResource(res, R.drawable.zomb_4);
				break;
			case 5:
				zombieimg[i]=BitmapFactory.decodeResource(res, R.drawable.zomb_5);
				break;
			}
		}
	}
	
	/**
	 * Draws only the zombies in row sy, so the caller can paint the rows one at a time. Positions
	 * are in background coordinates and are shifted by the current scroll.
	 */
	public void paint(Canvas canvas,background back,int sy){
		int size=list.size();
		for(int i=0;i<size;i++){
			zombieObject zombie=list.elementAt(i);
			if(sy==zombie.getSy()&&zombie.getLife()){
				canvas.drawBitmap(zombieimg[zombie.getSelect()], zombie.getX()+back.getX(), zombie.getY()+back.getY(), new Paint());
			}
		}
	}
	
	/**
	 * Runs once a tick. The frame cycles 0 to 5, and a walking zombie moves 4 px left each tick.
	 */
	public void move(){
		int size=list.size();
		for(int i=0;i<size;i++){
			zombieObject zombie=list.elementAt(i);
			if(zombie.getLife()){
				zombie.setSelect((zombie.getSelect()+1)%many);
				// A zombie that is eating a plant stays where it is.
				if(!zombie.getEat()){
					zombie.setX(zombie.getX()-speed);
				}
			}
		}
	}
	
	/**
	 * time starts at 100 and a zombie comes once it drops below 0, so the first one arrives on the
	 * 101st call. After that the wait is cometime/game + 1 calls: 151 at level 1 and 51 at level
	 * 3. game must be at least 1, or the division fails.
	 */
	public void zombieAction(background back,int game,musicAction music){
		time--;
		if(time<0){
			time=cometime/game;
			// Every zombie gets frame 0's size, and its width is all that attack() and
			// plantAttack() use for overlap.
			int w=zombieimg[0].getWidth();
			int h=zombieimg[0].getHeight();
			int sy=rand.nextInt(back.getZoony());
			// Starts just past the right edge, its feet on the row's cell bottom as plants stand.
			int y=sy*back.getOney()+back.getStarty()-(h-back.getOney());
			// Hit points are 3 + 2*game, so 5 at level 1 and 9 at level 3.
			zombieObject zombie=new zombieObject(back.getWidth(),y,w,sy,manylife+game*2);
			boolean add=true;
			int size=list.size();
			// The first dead slot is reused. The list only grows when every zombie in it is alive,
			// and it never shrinks.
			for(int i=0;i<size&&add;i++){
				if(!list.elementAt(i).getLife()){
					list.set(i, zombie);
					add=false;
				}
			}
			if(add){
				list.addElement(zombie);
			}
			music.coming();
		}
	}
	
	/**
	 * Only a bullet that is alive and in flight (wait set) and in the same row can hit, and only
	 * where the x spans overlap, edges included. The inner loop stops once the zombie dies, so one
	 * zombie never takes a bullet it did not need.
	 */
	public void attack(Vector<fireSprite.fireObject> list,bombSprite bomb,musicAction music){
		int size=this.list.size();
		int firesize=list.size();
		for(int i=0;i<size;i++){
			zombieObject zombie=this.list.elementAt(i);
			for(int h=0;h<firesize&&zombie.getLife();h++){
				fireSprite.fireObject fire=list.elementAt(h);
				if(fire.getLife()&&fire.getWait()&&fire.getSy()==zombie.getSy()
						&&fire.getX()<=zombie.getX()+zombie.getWidth()&&fire.getX()+fire.getWidth()>=zombie.getX()){
					// A fire bullet (select 2) takes twice its power.
					int power=fire.getSelect()==2?fire.getPower()*2:fire.getPower();
					zombie.setManylife(zombie.getManylife()-power);
					// Stopped here, so fireAction() sends it out again from its plant.
					fire.setWait(false);
					bomb.bomb(fire.getX(), fire.getY(), fire.getSelect(), zombie.getSy());
					music.hit();
					// A zombie dies at 0 or below, so overkill is not carried over.
					if(zombie.getManylife()<=0){
						zombie.setLife(false);
					}
				}
			}
		}
	}
	
	/**
	 * eat is worked out again every tick, so a zombie walks on from the first tick after its last
	 * overlapping live plant dies. Every plant it overlaps is eaten at once.
	 */
	public void plantAttack(Vector<plantSprite.plantObject> list,fireSprite fire,musicAction music){
		int size=this.list.size();
		int plantsize=list.size();
		for(int i=0;i<size;i++){
			zombieObject zombie=this.list.elementAt(i);
			if(zombie.getLife()){
				boolean eat=false;
				for(int h=0;h<plantsize;h++){
					plantSprite.plantObject plant=list.elementAt(h);
					if(plant.getLife()&&plant.getSy()==zombie.getSy()
							&&zombie.getX()<=plant.getX()+plant.getWidth()&&zombie.getX()+zombie.getWidth()>=plant.getX()){
						// plantLife() takes one hit point for each tick the kill flag is set.
						plant.setKill(true);
						music.eat();
						eat=true;
					}
				}
				zombie.setEat(eat);
			}
		}
	}
	
	public boolean gameover(){
		int size=list.size();
		for(int i=0;i<size;i++){
			zombieObject zombie=list.elementAt(i);
			// Only a live zombie ends the game, and only once its x is below 0. At x = 0 the game
			// is not over yet.
			if(zombie.getLife()&&zombie.getX()<0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * select is the frame index, from 0 to 5. life stays false once a zombie dies, until its slot
	 * is taken by a new zombie.
	 */
	class zombieObject{
		private int x=0;
		private int y=0;
		private int width=0;
		private int sy=0;
		private int select=0;
		private int manylife=0;
		private boolean life=true;
		private boolean eat=false;
		public zombieObject(int x,int y,int width,int sy,int manylife){
			this.x=x;
			this.y=y;
			this.width=width;
			this.sy=sy;
			this.manylife=manylife;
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
		public int getWidth() {
			return width;
		}
		public int getSy() {
			return sy;
		}
		public int getSelect() {
			return select;
		}
		public void setSelect(int select) {
			this.select = select;
		}
		public int getManylife() {
			return manylife;
		}
		public void setManylife(int manylife) {
			this.manylife = manylife;
		}
		public boolean getLife() {
			return life;
		}
		public void setLife(boolean life) {
			this.life = life;
		}
		public boolean getEat() {
			return eat;
		}
		public void setEat(boolean eat) {
			this.eat = eat;
		}
	}
}
