/*
 * Stand-in for the game engine's touch area (org.andengine), not rebuilt here.
 */
package org.andengine.entity.scene;

public interface ITouchArea {
	/** A touch on the area; true when taken. */
	boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent);

	boolean contains(float x, float y);
}
