/*
 * Stand-in for the game engine's particle alpha modifier (org.andengine, build-renamed), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.c.b.c;

public class a implements org.andengine.c.b.b.c {

	private final float fromTime;
	private final float toTime;
	private final float fromAlpha;
	private final float toAlpha;

	public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}
}
