package com.fenravan;

final class EmptyCallbackTaskA implements Runnable {
		final ResultCallback callback;
		
		EmptyCallbackTaskA(ResultCallback listener) {
			this.callback = listener;
		}

		/**
		 * Does nothing, and ResultCallback posts it from its onModifierStarted.
		 */
		@Override
		public final void run() {
			
		}
	}
