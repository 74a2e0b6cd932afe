/*
 * Stand-in for the game engine's texture region factory (org.andengine), not
 * rebuilt here.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public final class TextureRegionFactory {

	private TextureRegionFactory() {
	}

	/** The region of the atlas at x, y with the width and height given. */
	public static TextureRegion extractFromTexture(BitmapTextureAtlas atlas, int x, int y, int width, int height) {
		return new TextureRegion(atlas, x, y, width, height);
	}
}
