package com.fenravan;

	final class ResultCallback implements org.andengine.c.a.f {
		final ZairyoScreen screen;
		
		ResultCallback(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		/**
		 * Both callbacks post to the UI thread, and the posted tasks have empty run methods.
		 */
		@Override
		public final void a(Object pPassThroughResult) {
			screen.runOnUiThread(new EmptyCallbackTaskA(this));
		}

		@Override
		public final void a(org.andengine.d.h.f pMoveXModifier,
				Object pPassThroughResult) {
			screen.runOnUiThread(new EmptyCallbackTaskB(this));
		}
	}
