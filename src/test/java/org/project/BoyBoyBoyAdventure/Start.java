package org.project.BoyBoyBoyAdventure;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

/**
 * The start: runs NaughtyBoy in its host and prints what is on screen as the clock runs.
 */
public class Start extends GameTestCase {
	@Test
	public void run() {
		// Samples at 0, 0.7, 1.4 and 2.1 s.
		for (int i = 0; i < 4; i++) {
			CCNode layer = runningLayer();
			System.out.println(String.format("%.1f s: %s %s", i * 0.7f, layer.getClass().getSimpleName(), texts(layer)));
			advance(0.7f);
		}
	}
}
