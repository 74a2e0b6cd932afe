/*
 * Stand-in for the game engine's particle alpha initializer (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.initializer;

public class AlphaParticleInitializer implements IParticleInitializer {

	private final float alpha;

	public AlphaParticleInitializer(float alpha) {
		this.alpha = alpha;
	}
}
