package com.fenravan;

final class PotWobbleEndTask implements Runnable {
		final PotWobbleListener callback;
		
		PotWobbleEndTask(PotWobbleListener listener) {
			this.callback = listener;
		}

		/**
		 * Does nothing, and PotWobbleListener posts it from its two-argument a().
		 */
		@Override
		public final void run() {
			
		}
	}
