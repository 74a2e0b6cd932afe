/*
 * Stand-in for the game engine's update handler (org.andengine, build-renamed), not rebuilt here.
 * The scene calls each registered handler once a frame.
 */
package org.andengine.b.b;

public interface d {
	/** Resets the handler. */
	void a();

	/** One frame, the seconds since the last. */
	void a(float seconds);
}
