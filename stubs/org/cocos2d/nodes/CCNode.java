// Stand-in for the cocos2d-android engine: the scene tree. Nothing is drawn, but each frame runs the
// timers and actions of every node in the running scene, and touches reach its layers.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	public List<CCNode> children_ = new ArrayList<CCNode>();
	private CCNode m_parent = null;
	private int m_nZOrder = 0;
	private CGPoint m_ptPosition = CGPoint.zero();
	private CGPoint m_ptAnchor = CGPoint.ccp(0.5f, 0.5f);
	private CGSize m_szContent = CGSize.zero();
	private float m_ftScaleX = 1.0f;
	private float m_ftScaleY = 1.0f;
	private float m_ftRotation = 0.0f;
	private boolean m_bVisible = true;
	private boolean m_bPaused = false;
	private List<String> m_timers = new ArrayList<String>();
	private List<CCAction> m_actions = new ArrayList<CCAction>();

	/**
	 * Calls the public method of that name whose parameter count matches the arguments.
	 */
	public static void perform(Object target, String selector, Object... args) {
		try {
			for (Method method : target.getClass().getMethods()) {
				if (method.getName().equals(selector) && method.getParameterCount() == args.length) {
					method.setAccessible(true);
					method.invoke(target, args);
					return;
				}
			}
			throw new NoSuchMethodException(selector);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/** Children are kept in z order, a later child above an earlier one of the same z. */
	public void addChild(CCNode child, int z) {
		child.m_parent = this;
		child.m_nZOrder = z;
		int i = children_.size();
		while (i > 0 && children_.get(i - 1).m_nZOrder > z) {
			i--;
		}
		children_.add(i, child);
	}

	/**
	 * cleanup is ignored here; in cocos2d true also stops the child's actions and timers.
	 */
	public void removeChild(CCNode child, boolean cleanup) {
		children_.remove(child);
		child.m_parent = null;
	}

	/**
	 * cleanup is ignored here as in removeChild.
	 */
	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : children_) {
			child.m_parent = null;
		}
		children_.clear();
	}

	public CCNode getParent() {
		return m_parent;
	}

	public void setPosition(float x, float y) {
		m_ptPosition = CGPoint.make(x, y);
	}

	public void setPosition(CGPoint pt) {
		setPosition(pt.x, pt.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(m_ptPosition.x, m_ptPosition.y);
	}

	public void setAnchorPoint(float x, float y) {
		m_ptAnchor = CGPoint.make(x, y);
	}

	public void setContentSize(CGSize size) {
		m_szContent = size;
	}

	public CGSize getContentSize() {
		return CGSize.make(m_szContent.width, m_szContent.height);
	}

	public void setScaleX(float scale) {
		m_ftScaleX = scale;
	}

	public float getScaleX() {
		return m_ftScaleX;
	}

	public void setScaleY(float scale) {
		m_ftScaleY = scale;
	}

	public float getScaleY() {
		return m_ftScaleY;
	}

	public void setRotation(float rotation) {
		m_ftRotation = rotation;
	}

	public float getRotation() {
		return m_ftRotation;
	}

	public void setVisible(boolean visible) {
		m_bVisible = visible;
	}

	public boolean getVisible() {
		return m_bVisible;
	}

	/** The scaled content around the anchor point, in the parent's units. */
	public CGRect getBoundingBox() {
		float width = m_szContent.width * m_ftScaleX;
		float height = m_szContent.height * m_ftScaleY;
		return CGRect.make(m_ptPosition.x - width * m_ptAnchor.x, m_ptPosition.y - height * m_ptAnchor.y, width, height);
	}

	/** A scene point in this node's units; the containers that hold nodes are neither scaled nor rotated. */
	public CGPoint convertToNodeSpace(CGPoint pt) {
		CGPoint local = CGPoint.make(pt.x, pt.y);
		for (CCNode node = this; node != null; node = node.m_parent) {
			local.x -= node.m_ptPosition.x;
			local.y -= node.m_ptPosition.y;
		}
		return local;
	}

	/** Each frame calls the public method of that name with the frame's seconds. */
	public void schedule(String selector) {
		if (!m_timers.contains(selector)) {
			m_timers.add(selector);
		}
	}

	public void unscheduleAllSelectors() {
		m_timers.clear();
		m_bPaused = false;
	}

	public void runAction(CCAction action) {
		action.start(this);
		m_actions.add(action);
	}

	public void stopAllActions() {
		m_actions.clear();
		m_bPaused = false;
	}

	public void pauseSchedulerAndActions() {
		m_bPaused = true;
	}

	public void resumeSchedulerAndActions() {
		m_bPaused = false;
	}

	void tick(float dt) {
		for (String selector : new ArrayList<String>(m_timers)) {
			if (!m_bPaused && m_timers.contains(selector)) {
				perform(this, selector, dt);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(m_actions)) {
			if (!m_bPaused && m_actions.contains(action) && action.step(dt)) {
				m_actions.remove(action);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children_)) {
			child.tick(dt);
		}
	}

	/** Offers a touch to the visible layers below this node, topmost first, until one takes it. */
	protected boolean dispatchTouch(MotionEvent event) {
		if (!m_bVisible) {
			return false;
		}
		for (int i = children_.size() - 1; i >= 0; i--) {
			if (children_.get(i).dispatchTouch(event)) {
				return true;
			}
		}
		return false;
	}
}
