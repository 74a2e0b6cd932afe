/*
 * Stand-in for the game engine's texture region (org.andengine, build-renamed), not rebuilt here:
 * a rectangle of an atlas.
 */
package org.andengine.opengl.c.c;

public class b {

	private final org.andengine.opengl.c.a.a.a_2 atlas;
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public b(org.andengine.opengl.c.a.a.a_2 atlas, float x, float y, float width, float height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float b() {
		return width;
	}

	public float c() {
		return height;
	}
}
