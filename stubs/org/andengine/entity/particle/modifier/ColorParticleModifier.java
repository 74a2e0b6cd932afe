/*
 * Stand-in for the game engine's particle colour modifier (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ColorParticleModifier implements IParticleInitializer {

	private final float fromTime;
	private final float toTime;
	private final float fromRed;
	private final float toRed;
	private final float fromGreen;
	private final float toGreen;
	private final float fromBlue;

	public ColorParticleModifier(float fromTime, float toTime, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue) {
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.fromRed = fromRed;
		this.toRed = toRed;
		this.fromGreen = fromGreen;
		this.toGreen = toGreen;
		this.fromBlue = fromBlue;
	}
}
