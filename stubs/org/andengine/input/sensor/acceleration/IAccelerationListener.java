/*
 * Stand-in for the game engine's acceleration listener (org.andengine), not
 * rebuilt here. Nothing reads the sensor, so it is never called.
 */
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationChanged(AccelerationData accelerationData);
}
