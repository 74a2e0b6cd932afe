/*
 * Turns off spawning on stirParticles and turns it on for toppingParticles and boilParticles, all
 * three being static systems. It then centres the camera at x 245 with double zoom.
 */
package com.fenravan;

final class ShowMenuTask implements Runnable {
		final ZairyoScreen screen;
				
		ShowMenuTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			ZairyoScreen.stirParticles.setParticlesSpawnEnabled(false);
			ZairyoScreen.toppingParticles.setParticlesSpawnEnabled(true);
			ZairyoScreen.boilParticles.setParticlesSpawnEnabled(true);
			// y is 700 minus zundoTextureRegion.getHeight() / 2 minus 40, so a getHeight() of 200 gives 560.
			screen.camera.setCenter(245.0f, 700.0f - screen.zundoTextureRegion.getHeight() / 2 - 40);
			screen.camera.setZoomFactor(2.0f);
		}
	}
