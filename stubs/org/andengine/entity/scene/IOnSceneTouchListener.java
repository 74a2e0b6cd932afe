/*
 * Stand-in for the game engine's scene touch listener (org.andengine), not rebuilt
 * here: it hears the touches that no touch area takes.
 */
package org.andengine.entity.scene;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(org.andengine.input.a.a_2 touchEvent);
}
