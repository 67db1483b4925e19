// Stand-in for the cocos2d-android engine: an action that its node advances each frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode aTarget) {
		target = aTarget;
	}

	/** Advances the action by dt seconds; true once it is done. */
	public abstract boolean step(float dt);
}
