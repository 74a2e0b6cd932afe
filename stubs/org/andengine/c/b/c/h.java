/*
 * Stand-in for the game engine's particle scale modifier (org.andengine, build-renamed), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.c.b.c;

public class h implements org.andengine.c.b.b.c {

	private final float toTime;
	private final float fromScale;
	private final float toScale;

	public h(float toTime, float fromScale, float toScale) {
		this.toTime = toTime;
		this.fromScale = fromScale;
		this.toScale = toScale;
	}
}
