// Stand-in for the cocos2d-android engine: a named list of frame images.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private List<String> m_frames = new ArrayList<String>();

	/**
	 * The name is ignored here; cocos2d keeps it.
	 */
	public static CCAnimation animation(String name) {
		return new CCAnimation();
	}

	public void addFrame(String filename) {
		m_frames.add(filename);
	}

	public List<String> frames() {
		return m_frames;
	}
}
