/*
 * A self-reposting UI task. While the surface view exists, it copies the three static taken
 * counters into their text views and clears the finished flag. It then reposts itself to run again
 * 50 ms later, for as long as resumed is true.
 */
package com.fenravan;

//デジタル表示ハンドラー
	final class UpdateTimerTextTask implements Runnable {
		final AkutoriActivity activity;
		
		UpdateTimerTextTask(AkutoriActivity akutoriActivity) {
			this.activity = akutoriActivity;
		}

		@Override
		public final void run() {
			if (AkutoriActivity.mySurfaceView!=null) {
				AkutoriActivity.akuView.setText(String.valueOf(AkutoriMySurfaceView.akuTaken));
				AkutoriActivity.oilView.setText(String.valueOf(AkutoriMySurfaceView.oilTaken));
				AkutoriActivity.umamiView.setText(String.valueOf(AkutoriMySurfaceView.umamiTaken));
				if (AkutoriActivity.finished) {
					AkutoriActivity.finished = false;
				}
			}
			if (AkutoriActivity.resumed) {
			  activity.handler.postDelayed(this, 50);
			}
		}
	}
