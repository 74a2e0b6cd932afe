/*
 * Stand-in for the game engine's scroll listener (org.andengine), not rebuilt
 * here. Each call gives the distance moved on the render view since the last.
 */
package org.andengine.input.touch.detector;

public interface IScrollDetectorListener {
	/** A scroll started. */
	void onScrollStarted(float distanceX, float distanceY);

	/** The scroll goes on. */
	void onScroll(float distanceX, float distanceY);

	/** The scroll finished. */
	void onScrollFinished(float distanceX, float distanceY);
}
