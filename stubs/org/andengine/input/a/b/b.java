/*
 * Stand-in for the game engine's pinch-zoom detector (org.andengine, build-renamed), not rebuilt
 * here. The engine's touch events carry one pointer, so it never sees a pinch and reports no zoom.
 */
package org.andengine.input.a.b;

public class b {

	private final c listener;

	public b(c listener) {
		this.listener = listener;
	}

	/** Whether a pinch is going on. */
	public boolean a() {
		return false;
	}

	/** Takes a touch event; true when it was part of a pinch. */
	public boolean c(org.andengine.input.a.a_2 touchEvent) {
		return false;
	}
}
