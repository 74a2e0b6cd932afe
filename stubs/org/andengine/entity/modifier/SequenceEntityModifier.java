/*
 * Stand-in for the game engine's sequence modifier (org.andengine), not rebuilt
 * here: it runs its parts in turn, and its listener hears the start of the first and the end of
 * the last.
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier {

	private final BaseModifier[] parts;
	private int current;

	public SequenceEntityModifier(IEntityModifierListener listener, BaseModifier... parts) {
		super(total(parts));
		this.parts = parts;
		addModifierListener(listener);
	}

	private static float total(BaseModifier[] parts) {
		float duration = 0;
		for (BaseModifier part : parts) {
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
