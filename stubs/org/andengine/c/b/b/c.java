/*
 * Stand-in for the game engine's particle initializer (org.andengine, build-renamed), not rebuilt
 * here; particle modifiers are initializers too. No particle is made.
 */
package org.andengine.c.b.b;

public interface c {
}
