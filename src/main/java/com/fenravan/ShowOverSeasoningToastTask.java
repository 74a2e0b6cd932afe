package com.fenravan;

import android.widget.Toast;

//調味料パーセントのオーバーを通知
	final class ShowOverSeasoningToastTask implements Runnable {
		final ZairyoScreen screen;
		
		ShowOverSeasoningToastTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			// toastLong is cancelled only when it exists and gameCreated is true, so otherwise both
			// toasts may show.
			if ((ZairyoScreen.toastLong != null) && (ZairyoScreen.gameCreated == true)) {
				ZairyoScreen.toastLong.cancel();
			}
			Toast.makeText(screen, screen.getResources().getString(R.string.over_seasning_num), Toast.LENGTH_SHORT).show();
		}
	}
