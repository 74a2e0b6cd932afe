/*
 * Stand-in for the game engine's touch event (org.andengine), not rebuilt here:
 * the action and the point in scene coordinates, with the point on the render view and the Android
 * event, whose pointers the pinch detector reads.
 */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final int action;
	private final float x;
	private final float y;
	private final float surfaceX;
	private final float surfaceY;
	private final MotionEvent motionEvent;

	public TouchEvent(int action, float x, float y, float surfaceX, float surfaceY, MotionEvent motionEvent) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.surfaceX = surfaceX;
		this.surfaceY = surfaceY;
		this.motionEvent = motionEvent;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** The action, as MotionEvent names it. */
	public int getAction() {
		return action;
	}

	public boolean isActionDown() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp() {
		return action == MotionEvent.ACTION_UP;
	}

	public boolean isActionMove() {
		return action == MotionEvent.ACTION_MOVE;
	}

	public float getSurfaceX() {
		return surfaceX;
	}

	public float getSurfaceY() {
		return surfaceY;
	}

	public MotionEvent getMotionEvent() {
		return motionEvent;
	}
}
