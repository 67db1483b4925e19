// Stand-in for the cocos2d-android engine: runs actions one after another; an instant one runs in
// the same frame as the one before it ends.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private CCAction[] m_actions;
	private int m_nIndex;

	public static CCSequence actions(CCAction... actions) {
		CCSequence sequence = new CCSequence();
		sequence.m_actions = actions;
		return sequence;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		m_nIndex = 0;
		m_actions[0].start(aTarget);
	}

	@Override
	public boolean step(float dt) {
		while (m_actions[m_nIndex].step(dt)) {
			if (++m_nIndex == m_actions.length) {
				return true;
			}
			m_actions[m_nIndex].start(target);
			dt = 0;
		}
		return false;
	}
}
