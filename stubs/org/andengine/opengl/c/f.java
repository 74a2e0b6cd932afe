/*
 * Stand-in for the game engine's texture options (org.andengine, build-renamed), not rebuilt
 * here; nothing is drawn.
 */
package org.andengine.opengl.c;

public class f {

	/** Bilinear filtering with premultiplied alpha. */
	public static final f b = new f();
}
