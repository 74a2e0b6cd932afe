package com.fenravan;

/**
 * Runnable that calls ItemScreen.updateResultsInUi() and keeps a strong reference to that screen.
 */
final class ItemScreenUpdater
	implements Runnable
{

	ItemScreenUpdater(final ItemScreen itemscreen)
	{
		screen = itemscreen;
	}

	@Override
	public final void run()
	{
		ItemScreen.updateResultsInUi(screen);
	}

	final ItemScreen screen;
}
