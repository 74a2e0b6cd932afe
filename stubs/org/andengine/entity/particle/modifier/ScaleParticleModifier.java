/*
 * Stand-in for the game engine's particle scale modifier (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ScaleParticleModifier implements IParticleInitializer {

	private final float toTime;
	private final float fromScale;
	private final float toScale;

	public ScaleParticleModifier(float toTime, float fromScale, float toScale) {
		this.toTime = toTime;
		this.fromScale = fromScale;
		this.toScale = toScale;
	}
}
