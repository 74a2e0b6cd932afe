/*
 * Stand-in for the game engine's particle blend function initializer (org.andengine,
 * build-renamed), not rebuilt here; no particle is made.
 */
package org.andengine.c.b.b;

public class g implements c {
}
