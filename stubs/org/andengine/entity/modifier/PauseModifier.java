/*
 * Stand-in for one of the game engine's entity modifiers (org.andengine), not
 * rebuilt here: a short pause.
 */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.BaseModifier;

public class PauseModifier extends BaseModifier {
	public PauseModifier() {
		super(0.2f);
	}
}
