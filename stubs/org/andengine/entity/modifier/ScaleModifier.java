/*
 * Stand-in for the game engine's scale modifier (org.andengine), not rebuilt here:
 * it scales the entity across and down from one size to another in 0.2 seconds.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.BaseModifier;

public class ScaleModifier extends BaseModifier {

	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;

	public ScaleModifier(float fromX, float toX, float fromY, float toY) {
		super(0.2f);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(Object item, float seconds, float progress) {
		((Entity) item).setScale(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress, 1);
	}
}
