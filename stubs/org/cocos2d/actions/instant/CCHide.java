// Stand-in for the cocos2d-android engine: hides its node.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCHide extends CCAction {
	public static CCHide action() {
		return new CCHide();
	}

	@Override
	public boolean step(float dt) {
		target.setVisible(false);
		return true;
	}
}
