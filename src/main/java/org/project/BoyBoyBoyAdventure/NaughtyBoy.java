/*
 * Android activity that hosts the game. It builds a full-screen layout with the cocos2d GL surface
 * filling the screen and an ad banner centered at the bottom. On start it attaches the director,
 * scales to the display, initializes GameDoc and runs a scene holding SplashLayer. Layers reach
 * the activity through the static app field and call setHideAdView, which posts to a Handler so
 * the banner's visibility changes on the main thread. Pause and resume release and restore GameDoc
 * alongside the director, and destroy frees the banner and all cached textures.
 */
package org.project.BoyBoyBoyAdventure;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.project.Common.Macros;

public class NaughtyBoy extends Activity implements AdListener{

	private static final String ADMOB_PUBLISH_ID = "YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * Assigned first thing in onCreate. SplashLayer and MenuLayer call app.setHideAdView in their
	 * constructors, so this must be set before any layer is built.
	 */
	public static NaughtyBoy app;
	// view's
	public CCGLSurfaceView m_glSurfaceView;
	private AdView	adView = null;
	
	// ---------------------------------------------------------------------
	// EVENT HANDLE
	// ---------------------------------------------------------------------
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A message with what = 0 hides the banner and any other value shows it. INVISIBLE
			// keeps the banner's layout space.
			if(msg.what == 0){
				adView.setVisibility(View.INVISIBLE);
			}
			else
				adView.setVisibility(View.VISIBLE);
		}
	};
	
	// ---------------------------------------------------------------------
	// EVENT FUNTION
	// ---------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState){
		app = this;
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which is called
		// at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Create Cocos2D view
		RelativeLayout.LayoutParams relLayoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, 
				RelativeLayout.LayoutParams.FILL_PARENT);
		RelativeLayout relLayout = new RelativeLayout(this);
		relLayout.setLayoutParams(relLayoutParam);
	
		m_glSurfaceView = new CCGLSurfaceView(this);
 
		// Create an ad.
		adView = new AdView(this, AdSize.BANNER, ADMOB_PUBLISH_ID);

		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		// Every listener callback below is empty, so load results and failures change nothing; the
		// banner just stays empty if no ad arrives.
		adView.setAdListener(this);
		
		// Ad view place
		RelativeLayout.LayoutParams relAdParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relAdParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		relAdParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adView.setLayoutParams(relAdParam);
		
		// The GL view is added first, so the banner, added after it, draws on top of the game.
		relLayout.addView(m_glSurfaceView);
		relLayout.addView(adView);

		setContentView(relLayout);
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// attach the OpenGL view to a window
        CCDirector.sharedDirector().attachInView(m_glSurfaceView);
       
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    	
        CCDirector.sharedDirector().setDisplayFPS(false);
    	// Macros is given the display metrics before GameDoc and SplashLayer run, because the
    	// layers position everything through Macros.
    	Macros.INIT_SIZE_SCALE(dm);
    	
    	// Android calls onResume right after onStart, so on launch GameDoc.initialize runs here
    	// and again in onResume.
    	GameDoc.initialize();
    	
    	CCScene pScene = CCScene.node();
    	pScene.addChild(new SplashLayer());
    	CCDirector.sharedDirector().runWithScene(pScene);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// GameDoc is uninitialized on every pause and initialized again on resume.
		GameDoc.uninitialize();
		CCDirector.sharedDirector().pause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		GameDoc.initialize();
		CCDirector.sharedDirector().resume();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		GameDoc.uninitialize();
		adView.destroy();
		
		// All cached textures are released. PlayerSprite reloads its frames through this cache
		// each frame, so any later use must load them again.
		CCTextureCache.sharedTextureCache().removeAllTextures();
	}
	
	// ---------------------------------------------------------------------
    // ADMOB DELEGATE
    // ---------------------------------------------------------------------
	@Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
    }

    @Override
    public void onLeaveApplication(Ad ad) {
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

	/**
	 * Rather than touching the view, this only posts a message, so callers on other threads such
	 * as the GL thread never modify the banner directly.
	 */
	public void setHideAdView(boolean bHide) {
		if(bHide){
			handler.sendEmptyMessage(0);
		}
		else{
			handler.sendEmptyMessage(1);
		}
	}


}
