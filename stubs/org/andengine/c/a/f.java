/*
 * Stand-in for the game engine's entity modifier listener (org.andengine, build-renamed), not
 * rebuilt here.
 */
package org.andengine.c.a;

public interface f extends org.andengine.d.h.h {
}
