/*
 * Checks Macros' conversion on a 960 x 480 screen, which is scale 2 across and 1.5 up, and that
 * MathUtils' random helpers stay in their ranges.
 */
package org.project.Common;

import static org.junit.Assert.*;

import android.util.DisplayMetrics;

import java.util.HashSet;
import java.util.Set;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
	@Test
	public void placesLogicalPointsOnTheRealScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		dm.widthPixels = 960;
		dm.heightPixels = 480;
		Macros.INIT_SIZE_SCALE(dm);
		assertEquals(480, Macros.m_ptCenter.x, 0.001f);
		assertEquals(240, Macros.m_ptCenter.y, 0.001f);

		CCLayer parent = new CCLayer();
		CCNode node = new CCNode();
		Macros.LOCATE_NODE(parent, node, 100, 300);
		assertSame(node, parent.children_.get(0));
		CGPoint pt = node.getPosition();
		assertEquals(200, pt.x, 0.001f);
		// 300 logical × 1.5 = 450.
		assertEquals(450, pt.y, 0.001f);
		assertEquals(2.0f, node.getScaleX(), 0.001f);
		assertEquals(1.5f, node.getScaleY(), 0.001f);

		Macros.LOCATE_NODE_RATIO(node, 0.25f, 0.5f);
		// Ratios apply to the logical 480 x 320 before scaling: 0.25 × 480 = 120, × 2 = 240; 0.5 ×
		// 320 = 160, × 1.5 = 240.
		assertEquals(240, node.getPosition().x, 0.001f);
		assertEquals(240, node.getPosition().y, 0.001f);
	}

	@Test
	public void randomStaysInItsRange() {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 500; i++) {
			seen.add(MathUtils.random(4));
			float f = MathUtils.random(1.0f);
			assertTrue(f >= 0.0f && f < 1.0f);
		}
		// 500 draws are expected to hit each of 0 to 4 at least once, which shows that both ends
		// are included.
		assertEquals(Set.of(0, 1, 2, 3, 4), seen);
	}
}
