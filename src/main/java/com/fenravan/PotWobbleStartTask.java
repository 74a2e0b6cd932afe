package com.fenravan;

final class PotWobbleStartTask implements Runnable {
		final PotWobbleListener callback;
		
		PotWobbleStartTask(PotWobbleListener listener) {
			this.callback = listener;
		}

		/**
		 * Does nothing, and PotWobbleListener posts it from its one-argument a().
		 */
		@Override
		public final void run() {
			
		}
	}
