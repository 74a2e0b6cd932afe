/*
 * Stand-in for the game engine's zoom camera (org.andengine), not rebuilt here: the part
 * of the scene in view, 480 by 700 at zoom 1, centred on (240, 350) at first.
 */
package org.andengine.engine.camera;

public class ZoomCamera {

	public static final float WIDTH = 480;
	public static final float HEIGHT = 700;
	private float centerX = WIDTH / 2;
	private float centerY = HEIGHT / 2;
	private float zoom = 1;

	/** Centres the view on the point. */
	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	/** Moves the centre by the distances given. */
	public void offsetCenter(float x, float y) {
		centerX += x;
		centerY += y;
	}

	/** Sets the zoom factor. */
	public void setZoomFactor(float zoomFactor) {
		zoom = zoomFactor;
	}

	/** The zoom factor. */
	public float getZoomFactor() {
		return zoom;
	}

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
	}
}
