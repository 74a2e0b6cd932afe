/*
 * Stand-in for the game engine's bitmap texture atlas (org.andengine), not rebuilt
 * here: it keeps its size and whether it is loaded; nothing is drawn.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int width;
	private final int height;
	private boolean loaded;

	public BitmapTextureAtlas(TextureManager textures, int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
	}

	/** Loads the atlas. */
	public void load() {
		loaded = true;
	}
}
