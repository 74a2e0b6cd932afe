package com.fenravan;

import org.andengine.entity.sprite.Sprite;

		final class ShowToppingNameTask implements Runnable {
			final CollisionUpdateHandler handler;
			private final Sprite sprite;
			
			ShowToppingNameTask(CollisionUpdateHandler collisionUpdateHandler,
					Sprite iterator) {
				this.handler = collisionUpdateHandler;
				this.sprite = iterator;				
			}

			@Override
			public final void run() {
				// Runs on the UI thread after the handler has already marked the same itemEntries
				// entry selected.
				ZairyoScreen.saveManager.consumeDashi(ZairyoScreen.itemEntries.get(this.sprite.getTag()).id);
			}
		}
