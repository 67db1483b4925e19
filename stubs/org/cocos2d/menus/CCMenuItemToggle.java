// Stand-in for the cocos2d-android engine: a button that shows one of its items and moves to the next
// on each tap, before its selector is called.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private CCMenuItem[] m_items;
	private int m_nSelectedIndex = 0;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
		super(target, selector);
		m_items = items;
		setSelectedIndex(0);
	}

	/**
	 * Only resizes; cocos2d also shows that item.
	 */
	public void setSelectedIndex(int index) {
		m_nSelectedIndex = index;
		setContentSize(m_items[index].getContentSize());
	}

	public int getSelectedIndex() {
		return m_nSelectedIndex;
	}

	@Override
	public void activate() {
		if (isEnabled()) {
			setSelectedIndex((m_nSelectedIndex + 1) % m_items.length);
		}
		super.activate();
	}
}
