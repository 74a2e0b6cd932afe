/*
 * Stand-in for the game engine's texture region (org.andengine), not rebuilt here:
 * a rectangle of an atlas.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {

	private final BitmapTextureAtlas atlas;
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public TextureRegion(BitmapTextureAtlas atlas, float x, float y, float width, float height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
