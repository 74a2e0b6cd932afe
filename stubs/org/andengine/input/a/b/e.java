/*
 * Stand-in for the game engine's scroll listener (org.andengine, build-renamed), not rebuilt
 * here. Each call gives the distance moved on the render view since the last.
 */
package org.andengine.input.a.b;

public interface e {
	/** A scroll started. */
	void a(float distanceX, float distanceY);

	/** The scroll goes on. */
	void b(float distanceX, float distanceY);

	/** The scroll finished. */
	void c(float distanceX, float distanceY);
}
