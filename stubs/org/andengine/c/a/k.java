/*
 * Stand-in for the game engine's sequence modifier (org.andengine, build-renamed), not rebuilt
 * here: it runs its parts in turn, and its listener hears the start of the first and the end of
 * the last.
 */
package org.andengine.c.a;

public class k extends org.andengine.d.h.f {

	private final org.andengine.d.h.f[] parts;
	private int current;

	public k(f listener, org.andengine.d.h.f... parts) {
		super(total(parts));
		this.parts = parts;
		a(listener);
	}

	private static float total(org.andengine.d.h.f[] parts) {
		float duration = 0;
		for (org.andengine.d.h.f part : parts) {
			duration += part.getDuration();
		}
		return duration;
	}

	@Override
	protected void apply(Object item, float seconds, float progress) {
		float left = progress >= 1 ? Float.MAX_VALUE : seconds;
		while (current < parts.length) {
			left -= parts[current].update(left, item);
			if (!parts[current].isFinished()) {
				break;
			}
			current++;
		}
	}
}
