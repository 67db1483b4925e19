package org.project.Common;

import java.util.Random;

/**
 * Float maths and random numbers; angles are in radians.
 */
public class MathUtils {
	private static final Random m_random = new Random();

	// 0..n, both ends included
	public static int random(int n) {
		// n must be at least 0; nextInt throws when n + 1 is not positive.
		return m_random.nextInt(n + 1);
	}

	// [0, f)
	public static float random(float f) {
		// A negative f gives values in (f, 0].
		return m_random.nextFloat() * f;
	}

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}
}
