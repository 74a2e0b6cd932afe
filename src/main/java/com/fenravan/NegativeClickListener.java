/*
 * Dialog click listener that only writes its which argument to the debug log under the AlertDialog
 * tag.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

final class NegativeClickListener implements DialogInterface.OnClickListener
{
	final ItemDetailClickListener owner;

	NegativeClickListener(final ItemDetailClickListener owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		Log.d("AlertDialog", "setNegative which :" + which);
	}
}
