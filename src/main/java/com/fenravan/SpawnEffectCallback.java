/*
 * When the watched modifier finishes, this builds a new topping particle system at point (235,
 * 530) and attaches it to the main scene. The new system goes into the static toppingParticles
 * field, which ShowMenuTask and DetachEffectCallback also read. Each call replaces that field, so
 * DetachEffectCallback detaches whichever system was created last.
 */
package com.fenravan;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.IModifierListener;

/**
 * Only onModifierFinished does work, and onModifierStarted is empty.
 */
final class SpawnEffectCallback implements IModifierListener {
	final ZairyoScreen screen;
	
	SpawnEffectCallback(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void onModifierStarted(Object pPassThroughResult) {
		
	}

	@Override
	public final void onModifierFinished(BaseModifier pModifier, Object pPassThroughResult) {
		// Spawns between 1 and 5 particles per second, with at most 30 particles alive at once,
		// drawn with the screen's second particle texture.
		ZairyoScreen.toppingParticles = new SpriteParticleSystem(new PointParticleEmitter(235.0f, 530.0f),
				1.0f, 5.0f, 30, screen.mParticleTextureRegion2, screen.getVertexBufferObjectManager());
		// Particles get an x velocity between −5 and 5 and a y velocity between −40 and −60.
		ZairyoScreen.toppingParticles.addParticleInitializer(new VelocityParticleInitializer(-5.0f, 5.0f, -40.0f, -60.0f));
		ZairyoScreen.toppingParticles.addParticleInitializer(new BlendFunctionParticleInitializer());
		ZairyoScreen.toppingParticles.addParticleInitializer(new ColorParticleInitializer(0.9f, 0.9f, 0.9f));
		ZairyoScreen.toppingParticles.addParticleInitializer(new ExpireParticleModifier(5.0f));
		ZairyoScreen.toppingParticles.addParticleInitializer(new ScaleParticleModifier(4.0f, 2.0f, 7.0f));
		ZairyoScreen.toppingParticles.addParticleInitializer(new AlphaParticleModifier(0.0f, 1.0f, 0.0f, 1.0f));
		ZairyoScreen.toppingParticles.addParticleInitializer(new AlphaParticleModifier(1.0f, 4.8f, 1.0f, 0.1f));
		// The topping system is given z-index 2 and sparkEmitter z-index 10. Because sortChildren
		// runs before the new system is attached, its z-index is applied at the next sort of
		// mainScene.
		ZairyoScreen.toppingParticles.setZIndex(2);
		screen.sparkEmitter.setZIndex(10);
		screen.mainScene.sortChildren();
		screen.mainScene.attachChild(ZairyoScreen.toppingParticles);
	}
}
