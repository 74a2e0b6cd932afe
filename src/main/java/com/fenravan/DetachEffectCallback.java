package com.fenravan;

final class DetachEffectCallback implements org.andengine.d.h.h {
	final ZairyoScreen screen;
	
	DetachEffectCallback(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void a(Object pPassThroughResult) {
		
	}

	@Override
	public final void a(org.andengine.d.h.f pMoveXModifier, Object pPassThroughResult) {
		// Detaches whatever toppingParticles holds now, which SpawnEffectCallback may have
		// replaced since.
		screen.mainScene.c(ZairyoScreen.toppingParticles);
	}
}
