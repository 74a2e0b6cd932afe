package com.fenravan;

import org.andengine.c.f.a_2;

		final class ShowToppingNameTask implements Runnable {
			final CollisionUpdateHandler handler;
			private final a_2 sprite;
			
			ShowToppingNameTask(CollisionUpdateHandler collisionUpdateHandler,
					a_2 iterator) {
				this.handler = collisionUpdateHandler;
				this.sprite = iterator;				
			}

			@Override
			public final void run() {
				// Runs on the UI thread after the handler has already marked the same itemEntries
				// entry selected.
				ZairyoScreen.saveManager.consumeDashi(ZairyoScreen.itemEntries.get(this.sprite.g()).id);
			}
		}
