/*
 * Negative-button handler for the shop item dialog; it only logs the button code it receives and
 * changes no state.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/**
 * アイテムメニューキャンセル
 *
 */
final class ShopBuyCancelListener implements DialogInterface.OnClickListener
{

	final ShopItemClickListener parent;

	ShopBuyCancelListener(ShopItemClickListener shopItemClickListener)
	{
		parent= shopItemClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {


	    Log.d("AlertDialog", "setNegative which :" + which);
	}
}
