/*
 * Stand-in for the game engine's scene touch listener (org.andengine), not rebuilt
 * here: it hears the touches that no touch area takes.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(TouchEvent touchEvent);
}
