/*
 * A runnable that shows the over_topping_num string as a short toast, using the screen as its
 * context. It cancels no earlier toast first.
 */
package com.fenravan;

import android.widget.Toast;

//トッピングオーバーを通知
	final class ShowOverToppingToastTask implements Runnable {
		final ZairyoScreen screen;
		
		ShowOverToppingToastTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			Toast.makeText(screen, screen.getResources().getString(R.string.over_topping_num), Toast.LENGTH_SHORT).show();
		}
	}
