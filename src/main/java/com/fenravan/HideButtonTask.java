/*
 * A runnable that turns off spawning of new particles on the static boilParticles system.
 */
package com.fenravan;

	final class HideButtonTask implements Runnable {
		final ZairyoScreen screen;
		
		HideButtonTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			ZairyoScreen.boilParticles.setParticlesSpawnEnabled(false);
		}
	}
