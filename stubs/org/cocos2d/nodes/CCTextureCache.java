// Stand-in for the cocos2d-android engine: loads images from the app's assets, once each.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache s_cache = null;
	private HashMap<String, CCTexture2D> m_textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (s_cache == null) {
			s_cache = new CCTextureCache();
		}
		return s_cache;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = m_textures.get(path);
		if (texture == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Only the size is read here; cocos2d decodes the whole image into a texture.
			options.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().m_context.getAssets().open(path)) {
				BitmapFactory.decodeStream(in, null, options);
			} catch (IOException e) {
				throw new RuntimeException("image not found: " + path, e);
			}
			texture = new CCTexture2D(options.outWidth, options.outHeight);
			m_textures.put(path, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		m_textures.clear();
	}
}
