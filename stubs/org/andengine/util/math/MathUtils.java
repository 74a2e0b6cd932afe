/*
 * Stand-in for the game engine's maths helpers (org.andengine), not rebuilt here.
 */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {

	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A random float from 0 up to 1. */
	public static float random() {
		return RANDOM.nextFloat();
	}
}
