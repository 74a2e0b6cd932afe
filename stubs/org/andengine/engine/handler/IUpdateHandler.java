/*
 * Stand-in for the game engine's update handler (org.andengine), not rebuilt here.
 * The scene calls each registered handler once a frame.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	/** Resets the handler. */
	void reset();

	/** One frame, the seconds since the last. */
	void onUpdate(float seconds);
}
