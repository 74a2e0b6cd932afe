/*
 * Stand-in for the game engine's modifier group (org.andengine), not rebuilt here:
 * it runs the modifier it holds.
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier {

	private final BaseModifier part;

	public ParallelEntityModifier(BaseModifier part) {
		super(part.getDuration());
		this.part = part;
	}

	@Override
	protected void apply(Object item, float seconds, float progress) {
		part.update(progress >= 1 ? Float.MAX_VALUE : seconds, item);
	}
}
