/*
 * Dialog button listener for ItemScreen that only writes the which value to the debug log; the
 * dialog closes itself after the click.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

final class ItemScreenDialogClickListener
	implements android.content.DialogInterface.OnClickListener
{

	ItemScreenDialogClickListener(final ItemScreen itemscreen)
	{
		screen = itemscreen;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Log.d("AlertDialog", (new StringBuilder("setNegative which :")).append(which).toString());
	}

	final ItemScreen screen;
}
