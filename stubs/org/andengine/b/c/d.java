/*
 * Stand-in for the game engine's touch options (org.andengine, build-renamed), not rebuilt here.
 */
package org.andengine.b.c;

public class d {

	private boolean multiTouch;

	/** Asks for multi-touch. */
	public d b() {
		multiTouch = true;
		return this;
	}
}
