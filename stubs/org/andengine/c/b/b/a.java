/*
 * Stand-in for the game engine's particle alpha initializer (org.andengine, build-renamed), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.c.b.b;

public class a implements c {

	private final float alpha;

	public a(float alpha) {
		this.alpha = alpha;
	}
}
