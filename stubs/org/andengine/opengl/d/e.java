/*
 * Stand-in for the game engine's vertex buffer manager (org.andengine, build-renamed), not
 * rebuilt here; nothing is drawn, so it holds nothing.
 */
package org.andengine.opengl.d;

public class e {
}
