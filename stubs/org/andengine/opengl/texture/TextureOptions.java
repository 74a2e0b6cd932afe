/*
 * Stand-in for the game engine's texture options (org.andengine), not rebuilt
 * here; nothing is drawn.
 */
package org.andengine.opengl.texture;

public class TextureOptions {

	/** Bilinear filtering with premultiplied alpha. */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
