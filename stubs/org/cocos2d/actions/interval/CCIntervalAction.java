// Stand-in for the cocos2d-android engine: an action that lasts a number of seconds.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCAction {
	protected final float duration;
	private float m_ftElapsed;

	protected CCIntervalAction(float d) {
		duration = d;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		m_ftElapsed = 0;
	}

	@Override
	public boolean step(float dt) {
		m_ftElapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, m_ftElapsed / duration));
		return m_ftElapsed >= duration;
	}

	/** t runs from 0 to 1 over the duration. */
	protected void update(float t) {
	}
}
