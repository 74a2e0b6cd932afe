/*
 * Stand-in for the game engine's modifier group (org.andengine, build-renamed), not rebuilt here:
 * it runs the modifier it holds.
 */
package org.andengine.c.a;

public class g extends org.andengine.d.h.f {

	private final org.andengine.d.h.f part;

	public g(org.andengine.d.h.f part) {
		super(part.getDuration());
		this.part = part;
	}

	@Override
	protected void apply(Object item, float seconds, float progress) {
		part.update(progress >= 1 ? Float.MAX_VALUE : seconds, item);
	}
}
