/*
 * Stand-in for the game engine's scene touch listener (org.andengine, build-renamed), not rebuilt
 * here: it hears the touches that no touch area takes.
 */
package org.andengine.c.d;

public interface c {
	boolean a(org.andengine.input.a.a_2 touchEvent);
}
