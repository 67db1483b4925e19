// Stand-in for the cocos2d-android engine: a loaded image, of which only the pixel size is kept.
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final CGSize m_size;

	public CCTexture2D(float width, float height) {
		m_size = CGSize.make(width, height);
	}

	public CGSize getContentSize() {
		return CGSize.make(m_size.width, m_size.height);
	}
}
