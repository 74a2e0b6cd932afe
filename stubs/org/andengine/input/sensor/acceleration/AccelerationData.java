/*
 * Stand-in for the game engine's acceleration data (org.andengine), not rebuilt
 * here. Nothing reads the sensor, so none is made.
 */
package org.andengine.input.sensor.acceleration;

public class AccelerationData {

	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
