package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/**
 * Help dialog OK-button handler that only logs the button code and changes nothing.
 */
final class ShopSpecialCancelListener implements DialogInterface.OnClickListener
{
	final ShopSpecialScreen screen;
	ShopSpecialCancelListener(ShopSpecialScreen shopSpecialScreen){
		screen = shopSpecialScreen;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("AlertDialog", "setNegative which :"+which);

	}
}
