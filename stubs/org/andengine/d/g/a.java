/*
 * Stand-in for the game engine's maths helpers (org.andengine, build-renamed), not rebuilt here.
 */
package org.andengine.d.g;

import java.util.Random;

public final class a {

	private static final Random RANDOM = new Random();

	private a() {
	}

	/** A random float from 0 up to 1. */
	public static float a() {
		return RANDOM.nextFloat();
	}
}
