/*
 * Listener for a dialog's negative button. A click only logs the index of the pressed button under
 * the AlertDialog tag, and the dialog then closes by itself.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

final class NegativeClickListener3 implements DialogInterface.OnClickListener {
	final ZairyoScreen screen;

	NegativeClickListener3(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("AlertDialog","setNegative which :" + which);
	}
}
