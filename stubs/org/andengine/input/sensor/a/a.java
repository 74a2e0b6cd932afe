/*
 * Stand-in for the game engine's acceleration data (org.andengine, build-renamed), not rebuilt
 * here. Nothing reads the sensor, so none is made.
 */
package org.andengine.input.sensor.a;

public class a {

	private float x;
	private float y;

	public float a() {
		return x;
	}

	public float b() {
		return y;
	}
}
