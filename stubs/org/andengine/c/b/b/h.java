/*
 * Stand-in for the game engine's particle velocity initializer (org.andengine, build-renamed), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.c.b.b;

public class h implements c {

	private final float minX;
	private final float maxX;
	private final float minY;
	private final float maxY;

	public h(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}
}
