/*
 * Stand-in for the game engine's texture manager (org.andengine, build-renamed), not rebuilt
 * here; nothing is drawn, so it holds nothing.
 */
package org.andengine.opengl.c;

public class d {
}
