/*
 * Stand-in for the game engine's particle blend function initializer (org.andengine), not rebuilt
 * here; no particle is made.
 */
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer implements IParticleInitializer {
}
