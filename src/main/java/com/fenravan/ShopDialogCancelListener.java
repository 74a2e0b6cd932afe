package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Help dialog OK-button handler that only logs the button code and changes nothing.
 */
final class ShopDialogCancelListener implements DialogInterface.OnClickListener
{
	final ShopScreen screen;
	ShopDialogCancelListener(ShopScreen shopScreen){
		screen = shopScreen;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("AlertDialog", "setNegative which :"+which);

	}
}
