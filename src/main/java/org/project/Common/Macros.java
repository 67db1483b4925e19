/*
 * INIT_SIZE_SCALE must run with the display metrics before any layout; until then the scale is 1
 * and the window is the logical size. The placement helpers chain. The centre and ratio forms turn
 * fractions into logical coordinates and pass them to LOCATE_NODE, which scales the node and
 * converts the point, and the forms that take a parent also add the node to it. Scene changes wrap
 * the new layer in a fresh scene, with or without a fade.
 */
package org.project.Common;

import android.util.DisplayMetrics;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCLabel.TextAlignment;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * Screen helpers. Layers are laid out in logical units for a 480 x 320 landscape screen, and these
 * turn them into the real screen's units.
 */
public class Macros {
	public static final float LOGICAL_WIDTH = 480.0f;
	public static final float LOGICAL_HEIGHT = 320.0f;

	public static CGSize m_szWindow = CGSize.make(LOGICAL_WIDTH, LOGICAL_HEIGHT);
	public static CGPoint m_ptCenter = CGPoint.make(LOGICAL_WIDTH / 2, LOGICAL_HEIGHT / 2);
	public static float m_ftScaleX = 1.0f;
	public static float m_ftScaleY = 1.0f;

	public static void INIT_SIZE_SCALE(DisplayMetrics dm) {
		m_szWindow = CGSize.make(dm.widthPixels, dm.heightPixels);
		m_ptCenter = CGPoint.make(m_szWindow.width / 2, m_szWindow.height / 2);
		// X and Y are scaled separately, so a screen of another shape stretches: 960 x 480 gives 2
		// across and 1.5 up.
		m_ftScaleX = m_szWindow.width / LOGICAL_WIDTH;
		m_ftScaleY = m_szWindow.height / LOGICAL_HEIGHT;
	}

	public static float LOGICAL_TO_REAL_X(float x) {
		return x * m_ftScaleX;
	}

	public static float LOGICAL_TO_REAL_Y(float y) {
		return y * m_ftScaleY;
	}

	public static CGPoint LOGICAL_TO_REAL(CGPoint pt) {
		return CGPoint.make(LOGICAL_TO_REAL_X(pt.x), LOGICAL_TO_REAL_Y(pt.y));
	}

	/**
	 * The node is scaled by the same factors as positions, so images keep their size relative to
	 * the layout.
	 */
	public static void CORRECT_SCALE(CCNode node) {
		node.setScaleX(m_ftScaleX);
		node.setScaleY(m_ftScaleY);
	}

	public static void LOCATE_NODE(CCNode node, float x, float y) {
		CORRECT_SCALE(node);
		// With scales 2 and 1.5, logical (100, 300) lands at real (200, 450).
		node.setPosition(LOGICAL_TO_REAL_X(x), LOGICAL_TO_REAL_Y(y));
	}

	public static void LOCATE_NODE(CCNode parent, CCNode node, float x, float y) {
		LOCATE_NODE(node, x, y);
		parent.addChild(node);
	}

	public static void LOCATE_NODE_RATIO(CCNode node, float ratioX, float ratioY) {
		// Ratios are of the logical size: 0.25 across is 120 logical, which is 240 real at scale
		// 2.
		LOCATE_NODE(node, LOGICAL_WIDTH * ratioX, LOGICAL_HEIGHT * ratioY);
	}

	public static void LOCATE_NODE_RATIO(CCNode parent, CCNode node, float ratioX, float ratioY) {
		LOCATE_NODE(parent, node, LOGICAL_WIDTH * ratioX, LOGICAL_HEIGHT * ratioY);
	}

	public static void LOCATE_NODE_CENTER(CCNode node) {
		LOCATE_NODE_RATIO(node, 0.5f, 0.5f);
	}

	public static void LOCATE_NODE_CENTER(CCNode parent, CCNode node) {
		LOCATE_NODE_RATIO(parent, node, 0.5f, 0.5f);
	}

	// the point is already in screen units
	public static void POSITION_NODE(CCNode node, CGPoint pt) {
		node.setPosition(pt);
	}

	public static CCLabel MAKE_LABEL(String text, String font, float size, ccColor3B color) {
		return MAKE_LABEL(text, font, TextAlignment.CENTER, size, color);
	}

	public static CCLabel MAKE_LABEL(String text, String font, TextAlignment alignment, float size, ccColor3B color) {
		CCLabel label = CCLabel.makeLabel(text, CGSize.zero(), alignment, font, size);
		label.setColor(color);
		return label;
	}

	public static void REPLACE_LAYER(CCNode layer, CCLayer newLayer) {
		CCDirector.sharedDirector().replaceScene(makeScene(newLayer));
	}

	public static void REPLACE_LAYER_WITH_FADE(CCNode layer, CCLayer newLayer, float duration, ccColor3B color) {
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(duration, makeScene(newLayer), color));
	}

	private static CCScene makeScene(CCLayer layer) {
		// Each call builds a new scene whose only child is the layer.
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		return scene;
	}
}
