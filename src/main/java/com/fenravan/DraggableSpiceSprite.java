/*
 * A drag-to-wash sprite for one material. Each touch event re-centres the sprite on the finger.
 * Moves of more than 5 pixels on both axes turn the sprite by a random amount and grow its scale
 * toward 1.0. While the item's itemEntries entry is unselected, that growth also writes the
 * remaining dirt back to itemInventory and turns on the screen's shared steam emitter at the
 * finger.
 */
package com.fenravan;

import android.util.Log;
import android.view.MotionEvent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

//ドラッグ可能な調味料スプライト
	final class DraggableSpiceSprite extends Sprite {
		final ZairyoScreen screen;
		/**
		 * This holds the last touch point, and 0 means unset. The next event then takes the
		 * current point as the previous one, so it counts as no movement.
		 */
		float beforeX = 0;
		float beforeY = 0;
		float angle = 0;
		/**
		 * The current scale. It starts from the inventory dirt and is capped at 1.0 while washing.
		 */
		float scale;
		int index;

		DraggableSpiceSprite(ZairyoScreen zairyoScreen, float pX, float pY,
				TextureRegion region,
				VertexBufferObjectManager pSpriteVertexBufferObject, int materialID) {
			super(pX, pY, region, pSpriteVertexBufferObject);
			this.screen = zairyoScreen;
			// Inventory column 5 is the dirt left in percent, so 40 gives a starting scale of 0.6.
			this.scale = (float) (100 - ZairyoScreen.itemInventory[materialID][5]) * 0.01f;
			this.index = materialID;
		}

		@Override
		public final boolean onAreaTouched(TouchEvent pSceneTouchEvent) {
			final float xPos = pSceneTouchEvent.getX();
			final float yPos = pSceneTouchEvent.getY();

			switch (pSceneTouchEvent.getAction()) {
			case MotionEvent.ACTION_UP:
				screen.steamEmitter.setParticlesSpawnEnabled(false);
				break;
			case MotionEvent.ACTION_DOWN:
				// Clearing the previous point on a new press stops the jump from the last drag
				// from counting as a wash stroke.
				beforeX = 0;
				beforeY = 0;
				break;
			default: 
				break;
			}
			
			// A touch exactly at x 0 or y 0 is also treated as unset.
			if (beforeX == 0) {
				beforeX = xPos;
			}
			if (beforeY == 0) {
				beforeY = yPos;
			}
			// Both axes must each differ by more than 5 after truncation to int. A purely
			// horizontal or vertical drag only moves the sprite.
			if ((Math.abs((int) (beforeX - xPos)) > 5) && 
					(Math.abs((int) (beforeY - yPos)) > 5)) {
				Log.d("ZairyoScreen","beforeX:" + beforeX
						+ " beforeY:" + beforeY);
				Log.d("ZairyoScreen","xPos:" + xPos + " yPos:" + yPos);
				angle = angle + MathUtils.random();
				this.setRotation(angle);
				if (scale < 1.0f) {
					// Growth per move is 0.01 × (100 + spongeSpec) / 100, so a spec of 50
					// gives 0.015.
					scale = scale + (0.01f * ((100 + ZairyoScreen.spongeSpec) / 100f));
					Log.d("ZairyoScreen","スポンジブースト:" + ((100 + ZairyoScreen.spongeSpec) / 100f));
					if (scale > 1.0f) {
						scale = 1.0f;
					}
					setScale(scale, scale, scale);
					// The itemEntries lookup uses getTag(), while the itemInventory write uses
					// index, so both must point at the same material.
					if (ZairyoScreen.itemEntries.get(this.getTag()).selected==false) {//未処理食材かどうか選択状態をチェック
						screen.steamPosition.setCenter(xPos, yPos);
						screen.steamEmitter.setVisible(true);
						screen.steamEmitter.reset();
						screen.steamEmitter.setParticlesSpawnEnabled(true);
						// For example, a scale of 0.75 stores 25.
						ZairyoScreen.itemInventory[this.index][5] = (int) ((1.0f - scale) * 100);//洗ったときだけ食材耐久が減る
					}
				} else {
					// Once the scale reaches 1.0, strokes keep the steam hidden and change nothing
					// else.
					screen.steamPosition.setCenter(xPos, yPos);
					screen.steamEmitter.setVisible(false);
					screen.steamEmitter.setParticlesSpawnEnabled(false);
				}
				Log.d("ZairyoScreen","洗う ");
			} else {
				screen.steamEmitter.setParticlesSpawnEnabled(false);
			}
			// Position is the touch point minus half of getWidth() and getHeight().
			setPosition(xPos - getWidth() / 2,
					yPos - getHeight() / 2);

			beforeX = xPos;
			beforeY = yPos;
			return true;
		}
	}
