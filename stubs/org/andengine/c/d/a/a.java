/*
 * Stand-in for the game engine's scene background (org.andengine, build-renamed), not rebuilt
 * here; nothing is drawn.
 */
package org.andengine.c.d.a;

public class a {

	private final byte kind;

	public a(byte kind) {
		this.kind = kind;
	}
}
