/*
 * Stand-in for the game engine's particle colour initializer (org.andengine), not
 * rebuilt here: it keeps its values; no particle is made.
 */
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer implements IParticleInitializer {

	private final float red;
	private final float green;
	private final float blue;

	public ColorParticleInitializer(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
