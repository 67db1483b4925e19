// Stand-in for the cocos2d-android engine: raises a sprite's opacity to full.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCIntervalAction {
	public static CCFadeIn action(float d) {
		return new CCFadeIn(d);
	}

	protected CCFadeIn(float d) {
		super(d);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity((int) (255 * t));
	}
}
