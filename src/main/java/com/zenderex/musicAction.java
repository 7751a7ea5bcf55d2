/*
 * Turns sound on and off through a speaker icon in the bottom-right corner, and plays the game's
 * sounds while sound is on. When on, three effect players and a looping background player are held
 * in fields. Turning sound off releases and nulls them, and turning it on creates new ones.
 * plant() and gameovermusic() create a player for each call, which onCompletion() releases.
 */
package com.zenderex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;

public class musicAction implements MediaPlayer.OnCompletionListener{
	private MediaPlayer backmusic = null;
	
	private boolean music = false;
	
	private Context context = null;
	
	private Bitmap img = null;
	
	private MediaPlayer hit = null;
	private MediaPlayer eat = null;
	private MediaPlayer coming = null;
	
	public musicAction(Context context,boolean music){
		this.music = music;
		this.context = context;
		if(music){
			initMusic();
		}
		initImage();
	}
	
	public void initMusic(){
		try {
			// create() returns an already prepared player.
			hit = MediaPlayer.create(context, R.raw.hit);
			
			eat = MediaPlayer.create(context, R.raw.eat);
			
			coming = MediaPlayer.create(context, R.raw.coming);
			
			backmusic = MediaPlayer.create(context, R.raw.background);
			backmusic.setLooping(true);
			backmusic.stop();
			backmusic.prepare();
			backmusic.start();
			// Reloads the icon for the current flag; point() flips music before calling here, so
			// the sound-on image is chosen.
			initImage();
		} catch (Exception e) {
			System.out.println("music");
		}
	}
	
	public void delete(){
		try {
			// Any exception, such as from players that are already null, is swallowed so the
			// fields below are still cleared.
			backmusic.stop();
			// Released before they are dropped; each toggle back on creates new ones.
			backmusic.release();
			hit.release();
			eat.release();
			coming.release();
		} catch (Exception e) {
			
		}
		backmusic = null;
		hit = null;
		eat = null;
		coming = null;
		music = false;
		initImage();
	}
	
	public void paint(Canvas canvas,int w,int h){
		canvas.drawBitmap(img, w-img.getWidth(), h-img.getHeight(), new Paint());
	}
	
	public void initImage(){
		try {
			// Drawable n is shown while sound is on and y while it is off.
			if(music){
				img = BitmapFactory.decodeResource(context.getResources(), R.drawable.n);
			}else{
				img = BitmapFactory.decodeResource(context.getResources(), R.drawable.y);
			}
		} catch (Exception e) {
			System.out.println("m");
		}
	}
	
	public void point(int action,int px,int py,int w,int h){
		switch(action){
		case MotionEvent.ACTION_DOWN:
			// The hit box is the icon's size measured back from the bottom-right corner of w by h,
			// matching where paint() draws it.
			if(px>w-img.getWidth()&&py>h-img.getHeight()&&px<w&&py<h){
				music = !music;
				if(music){
					initMusic();
				}else{
					delete();
				}
			}
			break;
		}
	}
	
	
	public void plant(){
		if(music){
			try {
				// A new player is created for every planting, and released when it completes.
				MediaPlayer plant = MediaPlayer.create(context, R.raw.plant);
				plant.setOnCompletionListener(this);
				plant.stop();
				plant.prepare();
				plant.start();
			} catch (Exception e) {
				System.out.println("m");
			}
		}
	}
	
	public void gameovermusic(){
		if(music){
			try {
				MediaPlayer gameover = MediaPlayer.create(context, R.raw.gameover);
				gameover.setOnCompletionListener(this);
				gameover.stop();
				gameover.prepare();
				gameover.start();
			} catch (Exception e) {
				System.out.println("m");
			}
		}
	}
	
	
	/** Releases a one-shot player once it has played. */
	public void onCompletion(MediaPlayer mp){
		mp.release();
	}
	
	/**
	 * 敌人到达音乐
	 */
	public void coming(){
		// The music check keeps these methods from touching players that delete() has nulled; any
		// other failure is ignored.
		if(music){
			try {
				coming.start();
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * 植物被吃音乐
	 */
	public void eat(){
		if(music){
			try {
				eat.start();
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * 子弹打击音乐
	 */
	public void hit(){
		if(music){
			try {
				hit.start();
			} catch (Exception e) {
				
			}
		}
	}
}
