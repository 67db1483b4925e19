// Stand-in for the cocos2d-android engine: a touch layer of buttons; a tap that starts and ends on a
// visible, enabled item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	private CCMenuItem m_selectedItem = null;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		menu.setIsTouchEnabled(true);
		return menu;
	}

	/** Stacks the items from the top down, centred on the menu's position. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : children_) {
			height += item.getContentSize().height * item.getScaleY() + padding;
		}
		float y = height / 2.0f;
		for (CCNode item : children_) {
			float itemHeight = item.getContentSize().height * item.getScaleY();
			item.setPosition(0, y - itemHeight / 2.0f);
			y -= itemHeight + padding;
		}
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint pt = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		for (int i = children_.size() - 1; i >= 0; i--) {
			CCMenuItem item = (CCMenuItem) children_.get(i);
			if (item.getVisible() && item.isEnabled() && CGRect.containsPoint(item.getBoundingBox(), pt)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		m_selectedItem = itemForTouch(event);
		return m_selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = m_selectedItem;
		m_selectedItem = null;
		if (item == null) {
			return false;
		}
		if (item == itemForTouch(event)) {
			item.activate();
		}
		return true;
	}
}
