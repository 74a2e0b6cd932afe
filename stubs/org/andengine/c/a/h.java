/*
 * Stand-in for one of the game engine's entity modifiers (org.andengine, build-renamed), not
 * rebuilt here: a short pause.
 */
package org.andengine.c.a;

public class h extends org.andengine.d.h.f {
	public h() {
		super(0.2f);
	}
}
