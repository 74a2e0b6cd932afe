/*
 * Stand-in for the game engine's font manager (org.andengine), not rebuilt here;
 * nothing is drawn, so it holds nothing.
 */
package org.andengine.opengl.font;

public class FontManager {
}
