/*
 * Stand-in for the game engine's screen orientations (org.andengine), not rebuilt
 * here.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
