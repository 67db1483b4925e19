// Stand-in for the cocos2d-android engine: the director. A Handler on the main Looper ticks the
// running scene about 60 times a second by the real elapsed time; nothing is drawn.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

public class CCDirector implements Runnable {
	private static CCDirector s_director = null;
	Context m_context = null;
	private CCGLSurfaceView m_view = null;
	private CCScene m_runningScene = null;
	private Handler m_handler = null;
	private long m_lLastTick = 0;

	public static CCDirector sharedDirector() {
		if (s_director == null) {
			s_director = new CCDirector();
		}
		return s_director;
	}

	public void attachInView(CCGLSurfaceView view) {
		m_view = view;
		m_context = view.getContext();
		resume();
	}

	/**
	 * Empty here; cocos2d draws a frames-per-second counter when enabled.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void runWithScene(CCScene scene) {
		m_runningScene = scene;
	}

	public void replaceScene(CCScene scene) {
		m_runningScene = scene;
	}

	public CCScene getRunningScene() {
		return m_runningScene;
	}

	public void pause() {
		if (m_handler != null) {
			m_handler.removeCallbacks(this);
		}
	}

	public void resume() {
		pause();
		m_handler = new Handler(Looper.getMainLooper());
		m_lLastTick = SystemClock.uptimeMillis();
		m_handler.postDelayed(this, 16);
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - m_lLastTick) / 1000.0f;
		m_lLastTick = now;
		m_handler.postDelayed(this, 16);
		if (m_runningScene != null) {
			((CCNode) m_runningScene).tick(dt);
		}
	}

	/** View y grows downward, the scene's upward. */
	public CGPoint convertToGL(CGPoint pt) {
		return CGPoint.make(pt.x, m_view.getHeight() - pt.y);
	}

	public void dispatchTouch(MotionEvent event) {
		if (m_runningScene != null) {
			m_runningScene.dispatchTouch(event);
		}
	}
}
