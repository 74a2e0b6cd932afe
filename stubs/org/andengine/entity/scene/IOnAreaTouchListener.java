/*
 * Stand-in for the game engine's area touch listener (org.andengine), not rebuilt
 * here: it hears the touches on a touch area that the area itself does not take.
 */
package org.andengine.entity.scene;

public interface IOnAreaTouchListener {
	boolean onAreaTouched(org.andengine.input.a.a_2 touchEvent, ITouchArea touchArea);
}
