package com.fenravan;

import android.widget.Toast;

final class ZairyoOverSpiceToast implements Runnable{

	ZairyoScreen screen;

	ZairyoOverSpiceToast(ZairyoScreen screen) {
		this.screen=screen;
	}

	public final void run() {

		// toastShort is cancelled only when it is set and gameCreated is true; the over-spice toast
		// shows either way.
		if ((ZairyoScreen.toastShort != null)&& ZairyoScreen.gameCreated) {
			ZairyoScreen.toastShort.cancel();
		}
		Toast.makeText(screen,
				screen.getResources().getString(R.string.over_spice_num),
				Toast.LENGTH_SHORT).show();
	}
}
