// Stand-in for the cocos2d-android engine: a button with a normal and a selected image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;

public class CCMenuItemImage extends CCMenuItem {
	public static CCMenuItemImage item(String normalImage, String selectedImage) {
		return item(normalImage, selectedImage, null, null);
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, selectedImage, target, selector);
	}

	protected CCMenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
		super(target, selector);
		// Only loaded in this stub; cocos2d shows the selected image while pressed.
		CCTextureCache.sharedTextureCache().addImage(selectedImage);
		setContentSize(CCTextureCache.sharedTextureCache().addImage(normalImage).getContentSize());
	}
}
