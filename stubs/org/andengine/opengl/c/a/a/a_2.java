/*
 * Stand-in for the game engine's bitmap texture atlas (org.andengine, build-renamed), not rebuilt
 * here: it keeps its size and whether it is loaded; nothing is drawn.
 */
package org.andengine.opengl.c.a.a;

public class a_2 {

	private final int width;
	private final int height;
	private boolean loaded;

	public a_2(org.andengine.opengl.c.d textures, int width, int height, org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	/** Loads the atlas. */
	public void f() {
		loaded = true;
	}
}
