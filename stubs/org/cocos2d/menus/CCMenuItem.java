// Stand-in for the cocos2d-android engine: a menu button that calls its selector with itself.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private Object m_target;
	private String m_strSelector;
	private boolean m_bEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		m_target = target;
		m_strSelector = selector;
	}

	public void setIsEnabled(boolean enabled) {
		m_bEnabled = enabled;
	}

	public boolean isEnabled() {
		return m_bEnabled;
	}

	public void activate() {
		if (m_bEnabled && m_target != null) {
			perform(m_target, m_strSelector, this);
		}
	}
}
