/*
 * Stand-in for the game engine's font (org.andengine, build-renamed), not rebuilt here: it keeps
 * its typeface and whether it is loaded; nothing is drawn.
 */
package org.andengine.opengl.a;

import android.graphics.Typeface;

public class b {

	private final Typeface typeface;
	private boolean loaded;

	private b(Typeface typeface) {
		this.typeface = typeface;
	}

	/** Makes a font of the typeface. */
	public static b a(c fonts, org.andengine.opengl.c.d textures, org.andengine.opengl.c.f options, Typeface typeface) {
		return new b(typeface);
	}

	/** Loads the font. */
	public void a() {
		loaded = true;
	}
}
