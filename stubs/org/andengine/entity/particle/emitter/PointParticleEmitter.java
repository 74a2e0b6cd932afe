/*
 * Stand-in for the game engine's point particle emitter placed at construction (org.andengine),
 * not rebuilt here.
 */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(float x, float y) {
		super(x, y);
	}
}
