/*
 * Stand-in for the game engine's particle velocity initializer (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer implements IParticleInitializer {

	private final float minX;
	private final float maxX;
	private final float minY;
	private final float maxY;

	public VelocityParticleInitializer(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}
}
