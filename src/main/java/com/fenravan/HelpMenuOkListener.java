package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

final class HelpMenuOkListener implements DialogInterface.OnClickListener {
	final ZairyoScreen screen;

	HelpMenuOkListener(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only logs the button index, and the dialog still dismisses through default button
		// handling.
		Log.d("AlertDialog","setNegative which :" + which);
	}
}
