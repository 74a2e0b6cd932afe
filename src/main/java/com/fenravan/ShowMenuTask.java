package com.fenravan;

final class ShowMenuTask implements Runnable {
		final ZairyoScreen screen;
				
		ShowMenuTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			ZairyoScreen.stirParticles.b(false);
			ZairyoScreen.toppingParticles.b(true);
			ZairyoScreen.boilParticles.b(true);
			// y is 700 minus zundoTextureRegion.c() / 2 minus 40, so a c() of 200 gives 560.
			screen.camera.a(245.0f, 700.0f - screen.zundoTextureRegion.c() / 2 - 40);
			screen.camera.b(2.0f);
		}
	}
