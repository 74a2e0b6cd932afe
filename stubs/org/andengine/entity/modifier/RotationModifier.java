/*
 * Stand-in for the game engine's rotation modifier (org.andengine), not rebuilt
 * here: it turns the entity from one angle to another in 0.2 seconds.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.BaseModifier;

public class RotationModifier extends BaseModifier {

	private final float from;
	private final float to;

	public RotationModifier(float from, float to) {
		super(0.2f);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(Object item, float seconds, float progress) {
		((Entity) item).setRotation(from + (to - from) * progress);
	}
}
