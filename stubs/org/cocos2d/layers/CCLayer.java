// Stand-in for the cocos2d-android engine: a node that takes touches while it is touch-enabled and
// visible, after the layers above it.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean m_bTouchEnabled = false;

	public void setIsTouchEnabled(boolean enabled) {
		m_bTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return m_bTouchEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	@Override
	protected boolean dispatchTouch(MotionEvent event) {
		if (!getVisible()) {
			return false;
		}
		if (super.dispatchTouch(event)) {
			return true;
		}
		if (!m_bTouchEnabled) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return ccTouchesBegan(event);
		case MotionEvent.ACTION_UP:
			return ccTouchesEnded(event);
		default:
			return false;
		}
	}
}
