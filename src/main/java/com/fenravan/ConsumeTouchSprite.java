package com.fenravan;

import org.andengine.c.f.a_2;

	//このレイヤーより後ろにタッチが行くのを防ぐ
	final class ConsumeTouchSprite extends a_2 {
		final ZairyoScreen screen;
		
		ConsumeTouchSprite(ZairyoScreen zairyoScreen, float pX, float pY,
				org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
			super(pX, pY, region, pSpriteVertexBufferObject);
			this.screen = zairyoScreen;
		}

		/**
		 * Returns true for every event type, including down, move and up, and screen is never
		 * read.
		 */
		@Override
		public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent) {
			return true;
		}
	}
