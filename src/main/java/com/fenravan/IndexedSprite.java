/*
 * A plain sprite that carries the screen and a material index. The fields touchX, touchY and time
 * start at zero, and nothing in this class changes them.
 */
package com.fenravan;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//インデックス付きスプライト
	final class IndexedSprite extends Sprite {
		final ZairyoScreen screen;
		float touchX = 0.0f;
		float touchY = 0.0f;
		float time = 0.0f;
		int index;

		IndexedSprite(ZairyoScreen zairyoScreen, float pX, float pY,
				TextureRegion pTextureRegion,
				VertexBufferObjectManager pSpriteVertexBufferObject, int materialID) {
			super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
			this.screen = zairyoScreen;
			this.index = materialID;
		}
	}
