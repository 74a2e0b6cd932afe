package com.fenravan;

final class OpenScreenUpdateTask implements Runnable
{
	final OpenScreen screen;

	OpenScreenUpdateTask(final OpenScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Runnable wrapper so that updateStatusViews can be posted to a handler.
	 */
	public final void run()
	{
		OpenScreen.updateStatusViews(screen);
	}
}
