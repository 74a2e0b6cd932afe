/*
 * Stand-in for the game engine's touch area (org.andengine), not rebuilt here.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** A touch on the area; true when taken. */
	boolean onAreaTouched(TouchEvent touchEvent);

	boolean contains(float x, float y);
}
