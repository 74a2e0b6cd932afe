package com.fenravan;

import android.util.Log;

import org.andengine.c.f.a_2;

	final class CollisionUpdateHandler implements org.andengine.b.b.d {
		final ZairyoScreen screen;
		
		CollisionUpdateHandler(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void a() {
			
		}

		@Override
		public final void a(float pSecondsElapsed) {
			// Each change to ingredientSprites is followed by break, so the loop never continues
			// after removing an element.
			for (final a_2 iterator : screen.ingredientSprites) {
				if (screen.zundoSprite.a(iterator)) {
					//投入済みの食材を数える
					int selectedCount = 0;
					for (Stage item : ZairyoScreen.itemEntries) {
						if (item.selected) {
							selectedCount++;
						}
					}
					// At playerStatus[9] selected items, the sprite is moved to y minus 60 instead
					// of dropping in.
					if (selectedCount >= ZairyoScreen.playerStatus[9]) {
						iterator.a(iterator.i(), iterator.j() - 60);
						break;
					}
					screen.steamEmitter.b(false);
					screen.ingredientSprites.remove(iterator);
					ZairyoScreen.dropIntoPot(screen, iterator);
					// itemEntries is indexed by the sprite's g() value, so that value must be a
					// valid index.
					ZairyoScreen.itemEntries.get(iterator.g()).selected = true;
					Log.d("ZairyoScreen","材料どぼん　" + iterator.g() + "　だしID："
							+ ZairyoScreen.itemEntries.get(iterator.g()).dashiId);
					
					screen.runOnUiThread(new ShowToppingNameTask(this, iterator));
					
					ZairyoScreen.markPrepared();
					break;
				}
			}
		}
	}
