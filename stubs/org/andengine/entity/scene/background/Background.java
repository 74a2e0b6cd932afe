/*
 * Stand-in for the game engine's scene background (org.andengine), not rebuilt
 * here; nothing is drawn.
 */
package org.andengine.entity.scene.background;

public class Background {

	private final byte kind;

	public Background(byte kind) {
		this.kind = kind;
	}
}
