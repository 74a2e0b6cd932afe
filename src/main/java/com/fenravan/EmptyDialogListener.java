/*
 * Dialog button listener with an empty onClick, for a button that needs no action beyond closing.
 */
package com.fenravan;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener
{
	final OpenScreen screen;

	EmptyDialogListener(final OpenScreen screen)
	{
		this.screen = screen;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
