// Stand-in for the cocos2d-android engine: runs an action again each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private CCAction m_other;

	public static CCRepeatForever action(CCAction action) {
		CCRepeatForever repeat = new CCRepeatForever();
		repeat.m_other = action;
		return repeat;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		m_other.start(aTarget);
	}

	@Override
	public boolean step(float dt) {
		if (m_other.step(dt)) {
			m_other.start(target);
		}
		return false;
	}
}
