/*
 * Stand-in for the game engine's point particle emitter (org.andengine, build-renamed), not
 * rebuilt here: it keeps the point particles come from.
 */
package org.andengine.c.b.a;

public class c {

	private float x;
	private float y;

	public c() {
	}

	public c(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Moves the point. */
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
