/*
 * Stand-in for the game engine's colour (org.andengine, build-renamed), not rebuilt here: red,
 * green and blue from 0 to 1.
 */
package org.andengine.d.d;

public class a {

	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
