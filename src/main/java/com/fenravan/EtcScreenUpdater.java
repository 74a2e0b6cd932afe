package com.fenravan;

/**
 * Runnable that calls EtcScreen.showPendingResult() and keeps a strong reference to that screen.
 */
final class EtcScreenUpdater implements Runnable {
	final EtcScreen screen;

	EtcScreenUpdater(EtcScreen etcscreen)
	{
		screen=etcscreen;
	}

	@Override
	public final void run()
	{
		EtcScreen.showPendingResult(screen);
	}
}
