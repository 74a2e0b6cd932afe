package com.fenravan;

import org.andengine.c.b.c_2;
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
	public final void onModifierFinished(BaseModifier pMoveXModifier, Object pPassThroughResult) {
		// A new toppingParticles at (235, 530) replaces the previous instance on every call, and
		// the old one is not detached here.
		ZairyoScreen.toppingParticles = new c_2(new org.andengine.c.b.a.e(235.0f, 530.0f),
				1.0f, 5.0f, 30, screen.mParticleTextureRegion2, screen.L());
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.b.h(-5.0f, 5.0f, -40.0f, -60.0f));
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.b.g());
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.b.e(0.9f, 0.9f, 0.9f));
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.c.f(5.0f));
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.c.h(4.0f, 2.0f, 7.0f));
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.c.a(0.0f, 1.0f, 0.0f, 1.0f));
		ZairyoScreen.toppingParticles.a(new org.andengine.c.b.c.a(1.0f, 4.8f, 1.0f, 0.1f));
		ZairyoScreen.toppingParticles.b(2);
		screen.sparkEmitter.b(10);
		screen.mainScene.o();
		// It is attached only after every setting above is applied.
		screen.mainScene.b(ZairyoScreen.toppingParticles);
	}
}
