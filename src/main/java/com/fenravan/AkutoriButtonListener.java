package com.fenravan;

import android.view.View;

final class AkutoriButtonListener implements View.OnClickListener
{
	final AkutoriActivity activity;

	AkutoriButtonListener(final AkutoriActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Forwards every click to returnToZairyo, whichever view was tapped.
	 */
	public final void onClick(View v)
	{
		activity.returnToZairyo();
	}
}
