/*
 * Stand-in for the game engine's options (org.andengine, build-renamed), not rebuilt here: the
 * screen orientation, resolution policy, camera and touch options.
 */
package org.andengine.b.c;

public class b {

	private final e orientation;
	private final org.andengine.b.c.a.c resolutionPolicy;
	private final org.andengine.b.a.c camera;
	private final d touchOptions = new d();

	public b(e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.c camera) {
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** The touch options. */
	public d c() {
		return touchOptions;
	}

	public org.andengine.b.a.c getCamera() {
		return camera;
	}
}
