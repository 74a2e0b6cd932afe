package com.fenravan;

//デジタル表示ハンドラー
	final class UpdateTimerTextTask implements Runnable {
		final AkutoriActivity activity;
		
		UpdateTimerTextTask(AkutoriActivity akutoriActivity) {
			this.activity = akutoriActivity;
		}

		@Override
		public final void run() {
			// The counters are written only once mySurfaceView exists.
			if (AkutoriActivity.mySurfaceView!=null) {
				AkutoriActivity.ebiView.setText(String.valueOf(AkutoriMySurfaceView.ebiCount));
				AkutoriActivity.shadView.setText(String.valueOf(AkutoriMySurfaceView.hazeCount));
				AkutoriActivity.hazeView.setText(String.valueOf(AkutoriMySurfaceView.shadowCount));
				if (AkutoriActivity.finished) {
					AkutoriActivity.finished = false;
				}
			}
			// Reposts itself every 50 ms while resumed is true, and the loop stops at the first
			// run that sees false.
			if (AkutoriActivity.resumed) {
			  activity.handler.postDelayed(this, 50);
			}
		}
	}
