/*
 * Creates a long toast with the soup-complete string and stores it in the static statusToast
 * field, replacing any earlier reference, before showing it.
 */
package com.fenravan;

import android.widget.Toast;

//スープ完成
	final class ShowSoupCompleteToastTask implements Runnable {
		final ZairyoScreen screen;
		
		ShowSoupCompleteToastTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			ZairyoScreen.statusToast = Toast.makeText(screen, screen.appContext.getResources().getString(R.string.action_soup_complete), Toast.LENGTH_LONG);
			ZairyoScreen.statusToast.show();
		}
	}
