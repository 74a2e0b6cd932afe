package com.fenravan;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

	final class CollisionUpdateHandler implements IUpdateHandler {
		final ZairyoScreen screen;
		
		CollisionUpdateHandler(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void reset() {
			
		}

		@Override
		public final void onUpdate(float pSecondsElapsed) {
			// Each change to ingredientSprites is followed by break, so the loop never continues
			// after removing an element.
			for (final Sprite iterator : screen.ingredientSprites) {
				if (screen.zundoSprite.collidesWith(iterator)) {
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
						iterator.setPosition(iterator.getX(), iterator.getY() - 60);
						break;
					}
					screen.steamEmitter.setParticlesSpawnEnabled(false);
					screen.ingredientSprites.remove(iterator);
					ZairyoScreen.dropIntoPot(screen, iterator);
					// itemEntries is indexed by the sprite's getTag() value, so that value must be a
					// valid index.
					ZairyoScreen.itemEntries.get(iterator.getTag()).selected = true;
					Log.d("ZairyoScreen","材料どぼん　" + iterator.getTag() + "　だしID："
							+ ZairyoScreen.itemEntries.get(iterator.getTag()).dashiId);
					
					screen.runOnUiThread(new ShowToppingNameTask(this, iterator));
					
					ZairyoScreen.markPrepared();
					break;
				}
			}
		}
	}
