package com.fenravan;

final class EmptyCallbackTaskB implements Runnable {
		final ResultCallback callback;
		
		EmptyCallbackTaskB(ResultCallback listener) {
			this.callback = listener;
		}

		/**
		 * Does nothing, and ResultCallback posts it from its onModifierFinished.
		 */
		@Override
		public final void run() {
			
		}
	}
