/*
 * Stand-in for the game engine's particle system (org.andengine, build-renamed), not rebuilt here:
 * an entity that keeps its emitter, rates, initializers, modifiers and whether it spawns. No
 * particle is made or drawn.
 */
package org.andengine.c.b;

import java.util.ArrayList;

public class c_2 extends org.andengine.c.c_2 {

	private final org.andengine.c.b.a.c emitter;
	private final float minRate;
	private final float maxRate;
	private final int maxParticles;
	private final ArrayList<org.andengine.c.b.b.c> initializers = new ArrayList<org.andengine.c.b.b.c>();
	private boolean spawning = true;

	public c_2(org.andengine.c.b.a.c emitter, float minRate, float maxRate, int maxParticles,
			org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBuffers) {
		this.emitter = emitter;
		this.minRate = minRate;
		this.maxRate = maxRate;
		this.maxParticles = maxParticles;
	}

	/** Adds a particle initializer or modifier. */
	public void a(org.andengine.c.b.b.c initializer) {
		initializers.add(initializer);
	}

	/** Turns spawning on or off. */
	public void b(boolean spawning) {
		this.spawning = spawning;
	}

	/** Resets the system: it holds no particles. */
	public void d() {
	}
}
