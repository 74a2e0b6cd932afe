/*
 * Stand-in for the game engine's acceleration listener (org.andengine, build-renamed), not
 * rebuilt here. Nothing reads the sensor, so it is never called.
 */
package org.andengine.input.sensor.a;

public interface g {
	void a(a accelerationData);
}
