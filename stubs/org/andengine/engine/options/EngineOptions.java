/*
 * Stand-in for the game engine's options (org.andengine), not rebuilt here: the
 * screen orientation, resolution policy, camera and touch options.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	private final ScreenOrientation orientation;
	private final FillResolutionPolicy resolutionPolicy;
	private final ZoomCamera camera;
	private final TouchOptions touchOptions = new TouchOptions();

	public EngineOptions(ScreenOrientation orientation, FillResolutionPolicy resolutionPolicy, ZoomCamera camera) {
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** The touch options. */
	public TouchOptions getTouchOptions() {
		return touchOptions;
	}

	public ZoomCamera getCamera() {
		return camera;
	}
}
