/*
 * Stand-in for the game engine's area touch listener (org.andengine, build-renamed), not rebuilt
 * here: it hears the touches on a touch area that the area itself does not take.
 */
package org.andengine.c.d;

public interface b {
	boolean a(org.andengine.input.a.a_2 touchEvent, d touchArea);
}
