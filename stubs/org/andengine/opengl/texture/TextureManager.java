/*
 * Stand-in for the game engine's texture manager (org.andengine), not rebuilt
 * here; nothing is drawn, so it holds nothing.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}
