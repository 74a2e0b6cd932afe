/*
 * Stand-in for the game engine's touch options (org.andengine), not rebuilt here.
 */
package org.andengine.engine.options;

public class TouchOptions {

	private boolean multiTouch;

	/** Asks for multi-touch. */
	public TouchOptions enableMultiTouch() {
		multiTouch = true;
		return this;
	}
}
