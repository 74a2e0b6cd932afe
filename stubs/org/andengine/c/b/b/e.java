/*
 * Stand-in for the game engine's particle colour initializer (org.andengine, build-renamed), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.c.b.b;

public class e implements c {

	private final float red;
	private final float green;
	private final float blue;

	public e(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
