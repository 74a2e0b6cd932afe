/*
 * Stand-in for the game engine's modifier listener (org.andengine), not rebuilt
 * here.
 */
package org.andengine.util.modifier;

public interface IModifierListener {
	/** The modifier started on the item. */
	void onModifierStarted(Object item);

	/** The modifier finished on the item. */
	void onModifierFinished(BaseModifier modifier, Object item);
}
