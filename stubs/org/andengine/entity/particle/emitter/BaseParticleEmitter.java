/*
 * Stand-in for the game engine's base particle emitter (org.andengine), not
 * rebuilt here: it keeps the point particles come from.
 */
package org.andengine.entity.particle.emitter;

public class BaseParticleEmitter {

	private float x;
	private float y;

	public BaseParticleEmitter() {
	}

	public BaseParticleEmitter(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Moves the point. */
	public void setCenter(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
