package com.fenravan;

final class OpenScreenUpdateTask implements Runnable
{
	final OpenScreen screen;

	OpenScreenUpdateTask(final OpenScreen screen)
	{
		this.screen = screen;
	}

	/**
	 * Runnable wrapper so that updatePlayerGui can be posted to a handler.
	 */
	public final void run()
	{
		screen.updatePlayerGui();
	}
}
