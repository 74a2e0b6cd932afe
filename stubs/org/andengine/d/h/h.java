/*
 * Stand-in for the game engine's modifier listener (org.andengine, build-renamed), not rebuilt
 * here.
 */
package org.andengine.d.h;

public interface h {
	/** The modifier started on the item. */
	void a(Object item);

	/** The modifier finished on the item. */
	void a(f modifier, Object item);
}
