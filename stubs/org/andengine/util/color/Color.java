/*
 * Stand-in for the game engine's colour (org.andengine), not rebuilt here: red,
 * green and blue from 0 to 1.
 */
package org.andengine.util.color;

public class Color {

	private final float red;
	private final float green;
	private final float blue;

	public Color(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
