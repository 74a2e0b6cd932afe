/*
 * A runnable that hides the static soupDataLayout with GONE, so the layout also gives up its
 * space.
 */
package com.fenravan;

import android.view.View;

	final class HideViewTask implements Runnable {
		final ZairyoScreen screen;
		
		HideViewTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			ZairyoScreen.soupDataLayout.setVisibility(View.GONE);
		}
	}
