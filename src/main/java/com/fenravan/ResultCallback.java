/*
 * A listener for entity modifiers. When the modifier starts and when it ends, it posts a runnable
 * to the screen's UI thread. Both posted tasks have empty run methods, so each callback only
 * queues work that does nothing.
 */
package com.fenravan;

import org.andengine.entity.modifier.IEntityModifierListener;
import org.andengine.util.modifier.BaseModifier;

	final class ResultCallback implements IEntityModifierListener {
		final ZairyoScreen screen;
		
		ResultCallback(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void onModifierStarted(Object pPassThroughResult) {
			screen.runOnUiThread(new EmptyCallbackTaskA(this));
		}

		@Override
		public final void onModifierFinished(BaseModifier pModifier,
				Object pPassThroughResult) {
			screen.runOnUiThread(new EmptyCallbackTaskB(this));
		}
	}
