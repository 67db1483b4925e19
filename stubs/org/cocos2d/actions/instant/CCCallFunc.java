// Stand-in for the cocos2d-android engine: calls a method without arguments by name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
	private Object m_target;
	private String m_strSelector;

	public static CCCallFunc action(Object target, String selector) {
		CCCallFunc call = new CCCallFunc();
		call.m_target = target;
		call.m_strSelector = selector;
		return call;
	}

	@Override
	public boolean step(float dt) {
		CCNode.perform(m_target, m_strSelector);
		return true;
	}
}
