/*
 * Stand-in for the game engine's pinch-zoom detector (org.andengine, build-renamed), not rebuilt
 * here. A second finger going down on the render view starts a pinch; each move reports the
 * distance between the first two fingers over that distance at the start; a finger going up ends it.
 */
package org.andengine.input.a.b;

import android.view.MotionEvent;

public class b {

	private final c listener;
	private boolean pinching;
	private float startDistance;
	private float zoomFactor;

	public b(c listener) {
		this.listener = listener;
	}

	/** Whether a pinch is going on. */
	public boolean a() {
		return pinching;
	}

	/** Takes a touch event; true when it was part of a pinch. */
	public boolean c(org.andengine.input.a.a_2 touchEvent) {
		MotionEvent event = touchEvent.getMotionEvent();
		switch (touchEvent.e()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (!pinching && event.getPointerCount() >= 2 && distance(event) > 0) {
				startDistance = distance(event);
				zoomFactor = 1;
				pinching = true;
				listener.h();
			}
			return pinching;
		case MotionEvent.ACTION_MOVE:
			if (pinching && event.getPointerCount() >= 2) {
				zoomFactor = distance(event) / startDistance;
				listener.a(zoomFactor);
			}
			return pinching;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pinching) {
				pinching = false;
				listener.b(zoomFactor);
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
