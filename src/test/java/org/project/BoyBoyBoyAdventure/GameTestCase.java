package org.project.BoyBoyBoyAdventure;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts NaughtyBoy as the launcher does, runs the clock and taps the game's view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<NaughtyBoy> m_controller;

	@Before
	public void launch() {
		// a fresh sound pool, so effects played by earlier tests do not count
		SoundManager._sharedSoundManager = null;
		m_controller = Robolectric.buildActivity(NaughtyBoy.class).setup();
	}

	protected static void advance(float seconds) {
		// Milliseconds are truncated; 0.02 s becomes 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static CCNode runningLayer() {
		return CCDirector.sharedDirector().getRunningScene().children_.get(0);
	}

	// a tap at a point of the scene
	protected void tapAt(CGPoint pt) {
		// Flips y, since scene y runs up and view y runs down.
		float y = m_controller.get().m_glSurfaceView.getHeight() - pt.y;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			m_controller.get().m_glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pt.x, y, 0));
		}
	}

	protected void tap(CCNode node) {
		CGPoint pt = node.getPosition();
		// Sums positions only; parent scale and rotation are not applied.
		for (CCNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
			pt = CGPoint.ccpAdd(pt, parent.getPosition());
		}
		tapAt(pt);
	}

	// the texts of the visible labels under node
	protected static List<String> texts(CCNode node) {
		List<String> texts = new ArrayList<String>();
		// A hidden node hides its whole subtree.
		if (node.getVisible()) {
			if (node instanceof CCLabel) {
				texts.add(((CCLabel) node).getString());
			}
			for (CCNode child : node.children_) {
				texts.addAll(texts(child));
			}
		}
		return texts;
	}

	protected static <T> T find(CCNode node, Class<T> type) {
		// Searches direct children only; returns the first match, or null.
		for (CCNode child : node.children_) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		return null;
	}
}
