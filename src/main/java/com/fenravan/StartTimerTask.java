/*
 * Replaces the static cookingTimer with a new CookingCountdownTimer and starts it. The timer
 * writes to timerText and runs for the given seconds converted to milliseconds, so 30 becomes
 * 30000.
 */
package com.fenravan;

//調理タイマー開始
	final class StartTimerTask implements Runnable {
		final ZairyoScreen screen;
		private final int seconds;
		
		StartTimerTask(ZairyoScreen zairyoScreen, int seconds) {
			this.screen = zairyoScreen;
			this.seconds = seconds;
		}

		@Override
		public final void run() {
			ZairyoScreen.cookingTimer = new CookingCountdownTimer(screen.appContext, ZairyoScreen.timerText, this.seconds * 1000, screen.screenRef);
			ZairyoScreen.cookingTimer.start();
		}
	}
