/*
 * Stand-in for the game engine's pinch-zoom listener (org.andengine), not rebuilt
 * here.
 */
package org.andengine.input.touch.detector;

public interface IPinchZoomDetectorListener {
	/** A pinch started. */
	void onPinchZoomStarted();

	/** The zoom factor since the pinch started. */
	void onPinchZoom(float zoomFactor);

	/** The pinch finished with this zoom factor. */
	void onPinchZoomFinished(float zoomFactor);
}
