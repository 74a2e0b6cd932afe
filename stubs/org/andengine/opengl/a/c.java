/*
 * Stand-in for the game engine's font manager (org.andengine, build-renamed), not rebuilt here;
 * nothing is drawn, so it holds nothing.
 */
package org.andengine.opengl.a;

public class c {
}
