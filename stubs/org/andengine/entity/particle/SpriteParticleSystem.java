/*
 * Stand-in for the game engine's particle system (org.andengine), not rebuilt here:
 * an entity that keeps its emitter, rates, initializers, modifiers and whether it spawns. No
 * particle is made or drawn.
 */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {

	private final BaseParticleEmitter emitter;
	private final float minRate;
	private final float maxRate;
	private final int maxParticles;
	private final ArrayList<IParticleInitializer> initializers = new ArrayList<IParticleInitializer>();
	private boolean spawning = true;

	public SpriteParticleSystem(BaseParticleEmitter emitter, float minRate, float maxRate, int maxParticles,
			TextureRegion region, VertexBufferObjectManager vertexBuffers) {
		this.emitter = emitter;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.maxParticles = maxParticles;
	}

	/** Adds a particle initializer or modifier. */
	public void addParticleInitializer(IParticleInitializer initializer) {
		initializers.add(initializer);
	}

	/** Turns spawning on or off. */
	public void setParticlesSpawnEnabled(boolean spawning) {
		this.spawning = spawning;
	}

	/** Resets the system: it holds no particles. */
	public void reset() {
	}
}
