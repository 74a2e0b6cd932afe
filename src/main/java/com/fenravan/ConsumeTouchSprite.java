/*
 * A sprite that keeps a reference to the screen and claims every touch on its area, doing nothing
 * else with the touch.
 */
package com.fenravan;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

	//このレイヤーより後ろにタッチが行くのを防ぐ
	final class ConsumeTouchSprite extends Sprite {
		final ZairyoScreen screen;
		
		ConsumeTouchSprite(ZairyoScreen zairyoScreen, float pX, float pY,
				TextureRegion region, VertexBufferObjectManager pSpriteVertexBufferObject) {
			super(pX, pY, region, pSpriteVertexBufferObject);
			this.screen = zairyoScreen;
		}

		@Override
		public final boolean onAreaTouched(TouchEvent pSceneTouchEvent) {
			// Returning true marks the event as handled. Returning false would let the scene pass
			// the touch on to other touch areas.
			return true;
		}
	}
