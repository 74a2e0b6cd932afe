/*
 * Stand-in for the game engine's area touch listener (org.andengine), not rebuilt
 * here: it hears the touches on a touch area that the area itself does not take.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnAreaTouchListener {
	boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea);
}
