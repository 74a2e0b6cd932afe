/*
 * Cancel listener whose click does nothing, so the RewardTotals it holds are left unchanged.
 */
package com.fenravan;

import android.content.DialogInterface;

final class RewardCancelListener implements DialogInterface.OnClickListener
{
	final RewardTotals totals;

	RewardCancelListener(final RewardTotals totals)
	{
		this.totals = totals;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
