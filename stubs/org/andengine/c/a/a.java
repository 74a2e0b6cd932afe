/*
 * Stand-in for the game engine's delay modifier (org.andengine, build-renamed), not rebuilt here:
 * it changes nothing for the seconds given.
 */
package org.andengine.c.a;

public class a extends org.andengine.d.h.f {
	public a(float duration) {
		super(duration);
	}
}
