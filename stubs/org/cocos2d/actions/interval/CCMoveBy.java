// Stand-in for the cocos2d-android engine: moves its node by a distance.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	private CGPoint m_ptDelta;
	private CGPoint m_ptStart;

	public static CCMoveBy action(float d, CGPoint delta) {
		return new CCMoveBy(d, delta);
	}

	protected CCMoveBy(float d, CGPoint delta) {
		super(d);
		m_ptDelta = delta;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		m_ptStart = aTarget.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(CGPoint.ccpAdd(m_ptStart, CGPoint.ccpMult(m_ptDelta, t)));
	}
}
