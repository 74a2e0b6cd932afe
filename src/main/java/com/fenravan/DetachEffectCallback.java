/*
 * A modifier listener that acts only at the finish of the modifier it watches. At that point it
 * removes whatever system the static toppingParticles field holds from the screen's main scene.
 */
package com.fenravan;

import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.IModifierListener;

final class DetachEffectCallback implements IModifierListener {
	final ZairyoScreen screen;
	
	DetachEffectCallback(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void onModifierStarted(Object pPassThroughResult) {
		
	}

	@Override
	public final void onModifierFinished(BaseModifier pModifier, Object pPassThroughResult) {
		screen.mainScene.detachChild(ZairyoScreen.toppingParticles);
	}
}
