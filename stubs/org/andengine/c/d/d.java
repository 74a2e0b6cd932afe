/*
 * Stand-in for the game engine's touch area (org.andengine, build-renamed), not rebuilt here.
 */
package org.andengine.c.d;

public interface d {
	/** A touch on the area; true when taken. */
	boolean a(org.andengine.input.a.a_2 touchEvent);

	boolean contains(float x, float y);
}
