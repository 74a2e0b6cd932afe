/*
 * Stand-in for the game engine's delay modifier (org.andengine), not rebuilt here:
 * it changes nothing for the seconds given.
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class DelayModifier extends BaseModifier {
	public DelayModifier(float duration) {
		super(duration);
	}
}
