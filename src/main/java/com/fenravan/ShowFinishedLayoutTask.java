/*
 * Runnable that, when run, switches the given ZairyoScreen to its normal layout through
 * showNormalLayout.
 */
package com.fenravan;

// Shows the finished soup's layout
final class ShowFinishedLayoutTask implements Runnable {
	final ZairyoScreen screen;

	ShowFinishedLayoutTask(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void run() {
		screen.showNormalLayout();
	}
}
