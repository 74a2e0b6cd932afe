package com.fenravan;

import android.widget.Toast;

final class ZairyoOverSpiceToast implements Runnable{

	ZairyoScreen screen;

	ZairyoOverSpiceToast(ZairyoScreen screen) {
		this.screen=screen;
	}

	public final void run() {

		// Shows the over-spice toast only when toastShort is set and isPaused is true.
		if ((ZairyoScreen.toastShort != null)&& ZairyoScreen.isPaused) {
			Toast.makeText(screen,
					screen.getResources().getString(R.string.over_spice_num),
					Toast.LENGTH_SHORT).show();
		}
	}
}
