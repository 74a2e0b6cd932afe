/*
 * Stand-in for the game engine's texture region factory (org.andengine, build-renamed), not
 * rebuilt here.
 */
package org.andengine.opengl.c.c;

public final class e {

	private e() {
	}

	/** The region of the atlas at x, y with the width and height given. */
	public static b a(org.andengine.opengl.c.a.a.a_2 atlas, int x, int y, int width, int height) {
		return new b(atlas, x, y, width, height);
	}
}
