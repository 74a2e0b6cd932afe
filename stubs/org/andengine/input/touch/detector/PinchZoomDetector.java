/*
 * Stand-in for the game engine's pinch-zoom detector (org.andengine), not rebuilt
 * here. A second finger going down on the render view starts a pinch; each move reports the
 * distance between the first two fingers over that distance at the start; a finger going up ends it.
 */
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {

	private final IPinchZoomDetectorListener listener;
	private boolean pinching;
	private float startDistance;
	private float zoomFactor;

	public PinchZoomDetector(IPinchZoomDetectorListener listener) {
		this.listener = listener;
	}

	/** Whether a pinch is going on. */
	public boolean isZooming() {
		return pinching;
	}

	/** Takes a touch event; true when it was part of a pinch. */
	public boolean onTouchEvent(TouchEvent touchEvent) {
		MotionEvent event = touchEvent.getMotionEvent();
		switch (touchEvent.getAction()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (!pinching && event.getPointerCount() >= 2 && distance(event) > 0) {
				startDistance = distance(event);
				zoomFactor = 1;
				pinching = true;
				listener.onPinchZoomStarted();
			}
			return pinching;
		case MotionEvent.ACTION_MOVE:
			if (pinching && event.getPointerCount() >= 2) {
				zoomFactor = distance(event) / startDistance;
				listener.onPinchZoom(zoomFactor);
			}
			return pinching;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pinching) {
				pinching = false;
				listener.onPinchZoomFinished(zoomFactor);
				return true;
			}
			return false;
		default:
			return pinching;
		}
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}
}
