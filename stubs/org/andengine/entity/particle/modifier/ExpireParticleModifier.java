/*
 * Stand-in for the game engine's particle expire modifier (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleModifier implements IParticleInitializer {

	private final float lifetime;

	public ExpireParticleModifier(float lifetime) {
		this.lifetime = lifetime;
	}
}
