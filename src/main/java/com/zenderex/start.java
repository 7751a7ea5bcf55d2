/*
 * Activity that forces landscape orientation and shows a 48-pixel ad banner above the GameView
 * that runs the game. The ad library is initialised once when the class loads. onPause passes on
 * to the game view's musicDelete, and onDestroy stops the game view and releases the banner.
 */
package com.zenderex;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.youmi.android.AdListener;
import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class start extends Activity implements AdListener{
    private GameView gameview=null;
    AdView adView;
    
    /**
	 * 有米广告
	 */
	static {
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 32, false);
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(initView());
    }
    @Override
    protected void onPause() {
    	gameview.musicDelete();
    	super.onPause();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Ends the game loop and the bullet pool's threads.
    	gameview.stop();
        // Any exception from releasing the banner is swallowed so it cannot break activity
        // teardown.
        try {
            if (null != adView) {
            	adView.onDestroy();
            }
        } catch (Exception e) {
        }
    }
    
    /**
	 * 初始化广告和游戏界面
	 */
	View initView() {
		LinearLayout mContainerView = new LinearLayout(this);
		mContainerView.setOrientation(LinearLayout.VERTICAL);

		adView = new AdView(this, Color.GRAY, Color.WHITE, Color
				.rgb(255, 165, 0), Color.BLACK, 155);
		adView.setListener(this);
		// 横向充满屏幕，高度为48
		mContainerView.addView(adView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 48));
		
        // gameview is only created here, so onPause and onDestroy depend on onCreate having run
        // first.
        gameview = new GameView(this);
        // The game takes all the space below the 48 px ad bar.
        mContainerView.addView(gameview, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return mContainerView;
	}

	/**
	 * Both ad callbacks do nothing, so ad loading results never reach the game.
	 */
	@Override
	public void onConnectFailed() {
	}

	@Override
	public void onReceiveAd() {
		
	}
}
