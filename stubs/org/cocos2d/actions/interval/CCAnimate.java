// Stand-in for the cocos2d-android engine: shows an animation's frames on a sprite over the duration.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class CCAnimate extends CCIntervalAction {
	private CCAnimation m_animation;

	/**
	 * This stub ignores restoreOriginalFrame; in cocos2d it restores the prior frame afterwards.
	 */
	public static CCAnimate action(float duration, CCAnimation anim, boolean restoreOriginalFrame) {
		CCAnimate animate = new CCAnimate(duration);
		animate.m_animation = anim;
		return animate;
	}

	protected CCAnimate(float d) {
		super(d);
	}

	@Override
	protected void update(float t) {
		List<String> frames = m_animation.frames();
		int index = Math.min(frames.size() - 1, (int) (t * frames.size()));
		((CCSprite) target).setTexture(CCTextureCache.sharedTextureCache().addImage(frames.get(index)));
	}
}
