/*
 * Stand-in for the game engine's point particle emitter placed at construction (org.andengine,
 * build-renamed), not rebuilt here.
 */
package org.andengine.c.b.a;

public class e extends c {
	public e(float x, float y) {
		super(x, y);
	}
}
