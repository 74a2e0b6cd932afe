/*
 * A listener for the help dialog's OK button. It does nothing on click, and the AlertDialog button
 * closes the dialog by itself.
 */
package com.fenravan;

import android.content.DialogInterface;

	final class HelpDialogClickListener implements DialogInterface.OnClickListener {
		final ShowHelpDialogTask task;
		
		HelpDialogClickListener(ShowHelpDialogTask showHelpDialogTask) {
			this.task = showHelpDialogTask;
		}

		@Override
		public final void onClick(DialogInterface dialog, int which) {
			
		}
	}
