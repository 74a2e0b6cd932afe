/*
 * Stand-in for the game engine's screen orientations (org.andengine, build-renamed), not rebuilt
 * here.
 */
package org.andengine.b.c;

public enum e {
	PORTRAIT_FIXED
}
