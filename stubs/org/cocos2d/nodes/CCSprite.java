// Stand-in for the cocos2d-android engine: an image node; its content size is the image's.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode {
	private int m_nOpacity = 255;

	public static CCSprite sprite(String filepath) {
		return new CCSprite(filepath);
	}

	protected CCSprite() {
	}

	public CCSprite(String filepath) {
		setTexture(CCTextureCache.sharedTextureCache().addImage(filepath));
	}

	public void setTexture(CCTexture2D texture) {
		setContentSize(texture.getContentSize());
	}

	public void setOpacity(int opacity) {
		m_nOpacity = opacity;
	}

	public int getOpacity() {
		return m_nOpacity;
	}
}
