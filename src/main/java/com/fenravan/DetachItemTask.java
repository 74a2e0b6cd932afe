package com.fenravan;

	final class DetachItemTask implements Runnable {
		final ZairyoScreen screen;
		
		DetachItemTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			// Detaches only when getParent() is non-null, the reverse of ShowItemSpriteTask's check.
			if (ZairyoScreen.steamParticles.getParent()!=null) {
			  screen.mainScene.detachChild(ZairyoScreen.steamParticles);
			}
		}
	}
