package com.fenravan;

	final class PotWobbleListener implements org.andengine.c.a.f {
		final ZairyoScreen screen;
		
		PotWobbleListener(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		/**
		 * Both callbacks post to the UI thread, and the posted tasks have empty run methods.
		 */
		@Override
		public final void a(Object pPassThroughResult) {
			screen.runOnUiThread(new PotWobbleStartTask(this));
		}

		@Override
		public final void a(org.andengine.d.h.f pMoveXModifier,
				Object pPassThroughResult) {
			screen.runOnUiThread(new PotWobbleEndTask(this));
		}
	}
