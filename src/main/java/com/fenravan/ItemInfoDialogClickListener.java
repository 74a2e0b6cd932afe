/*
 * Listener for the recipe dialog's OK button that only writes the which value to the debug log;
 * the dialog closes itself after the click.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

final class ItemInfoDialogClickListener
	implements android.content.DialogInterface.OnClickListener
{

	ItemInfoDialogClickListener(final ItemInfoClickListener itemInfoClickListener)
	{
		this.itemInfoClickListener = itemInfoClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Log.d("AlertDialog", (new StringBuilder("setNegative which :")).append(which).toString());
	}

	final ItemInfoClickListener itemInfoClickListener;
}
