package com.fenravan;

import android.content.DialogInterface;

final class OpenScreenHelpDialogListener implements DialogInterface.OnClickListener
{
	final OpenScreen screen;

	OpenScreenHelpDialogListener(final OpenScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Does nothing beyond the dialog's default dismissal.
	 */
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
