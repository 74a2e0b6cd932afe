/*
 * Stand-in for the game engine's particle initializer (org.andengine), not rebuilt
 * here; particle modifiers are initializers too. No particle is made.
 */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
