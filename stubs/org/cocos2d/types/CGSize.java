// Stand-in for the cocos2d-android engine: a size in scene units.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public static CGSize make(float width, float height) {
		CGSize size = new CGSize();
		size.width = width;
		size.height = height;
		return size;
	}

	public static CGSize zero() {
		return make(0, 0);
	}
}
