/*
 * Stand-in for the game engine's font (org.andengine), not rebuilt here: it keeps
 * its typeface and whether it is loaded; nothing is drawn.
 */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class Font {

	private final Typeface typeface;
	private boolean loaded;

	private Font(Typeface typeface) {
		this.typeface = typeface;
	}

	/** Makes a font of the typeface. */
	public static Font create(FontManager fonts, TextureManager textures, TextureOptions options, Typeface typeface) {
		return new Font(typeface);
	}

	/** Loads the font. */
	public void load() {
		loaded = true;
	}
}
