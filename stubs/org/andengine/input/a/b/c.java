/*
 * Stand-in for the game engine's pinch-zoom listener (org.andengine, build-renamed), not rebuilt
 * here.
 */
package org.andengine.input.a.b;

public interface c {
	/** A pinch started. */
	void h();

	/** The zoom factor since the pinch started. */
	void a(float zoomFactor);

	/** The pinch finished with this zoom factor. */
	void b(float zoomFactor);
}
