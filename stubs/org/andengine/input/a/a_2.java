/*
 * Stand-in for the game engine's touch event (org.andengine, build-renamed), not rebuilt here:
 * the action and the point in scene coordinates, with the point on the render view and the Android
 * event, whose pointers the pinch detector reads.
 */
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {

	private final int action;
	private final float x;
	private final float y;
	private final float surfaceX;
	private final float surfaceY;
	private final MotionEvent motionEvent;

	public a_2(int action, float x, float y, float surfaceX, float surfaceY, MotionEvent motionEvent) {
		this.action = action;
		this.x = x;
		this.y = y;
		this.surfaceX = surfaceX;
		this.surfaceY = surfaceY;
		this.motionEvent = motionEvent;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}

	/** The action, as MotionEvent names it. */
	public int e() {
		return action;
	}

	public boolean f() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean g() {
		return action == MotionEvent.ACTION_UP;
	}

	public boolean h() {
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
