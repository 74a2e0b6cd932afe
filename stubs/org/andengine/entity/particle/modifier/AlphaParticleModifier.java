/*
 * Stand-in for the game engine's particle alpha modifier (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class AlphaParticleModifier implements IParticleInitializer {

	private final float fromTime;
	private final float toTime;
	private final float fromAlpha;
	private final float toAlpha;

	public AlphaParticleModifier(float fromTime, float toTime, float fromAlpha, float toAlpha) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromAlpha = fromAlpha;
		this.toAlpha = toAlpha;
	}
}
