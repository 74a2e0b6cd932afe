/*
 * Holds one final ZairyoScreen reference. StartTimerTask hands this object to
 * CookingCountdownTimer.
 */
package com.fenravan;

//各インスタンスからActivityを参照するためのクラス。
	public final class ScreenRef {
		public final ZairyoScreen screen;
		
		public ScreenRef(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}
	}
