package com.fenravan;

	final class StopBoilTask implements Runnable {
		final ZairyoScreen screen;
		
		StopBoilTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			// Only boilParticles changes here, and ViewPotTask passes true to the same call.
			ZairyoScreen.boilParticles.b(false);
		}
	}
