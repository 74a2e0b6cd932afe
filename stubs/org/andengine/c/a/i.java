/*
 * Stand-in for the game engine's rotation modifier (org.andengine, build-renamed), not rebuilt
 * here: it turns the entity from one angle to another in 0.2 seconds.
 */
package org.andengine.c.a;

public class i extends org.andengine.d.h.f {

	private final float from;
	private final float to;

	public i(float from, float to) {
		super(0.2f);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(Object item, float seconds, float progress) {
		((org.andengine.c.c_2) item).b(from + (to - from) * progress);
	}
}
