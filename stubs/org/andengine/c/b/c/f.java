/*
 * Stand-in for the game engine's particle expire modifier (org.andengine, build-renamed), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.c.b.c;

public class f implements org.andengine.c.b.b.c {

	private final float lifetime;

	public f(float lifetime) {
		this.lifetime = lifetime;
	}
}
