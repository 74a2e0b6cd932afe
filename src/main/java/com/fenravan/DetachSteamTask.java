package com.fenravan;

	final class DetachSteamTask implements Runnable {
		final ZairyoScreen screen;
		
		DetachSteamTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			// Detaches only when f() is non-null, the reverse of StartSteamTask's check.
			if (ZairyoScreen.steamParticles.f()!=null) {
			  screen.mainScene.c(ZairyoScreen.steamParticles);
			}
		}
	}
