package com.fenravan;

// A touch that a touch area leaves goes on to the scene
final class ZairyoAreaTouchListener implements org.andengine.c.d.b {
	final ZairyoScreen screen;

	ZairyoAreaTouchListener(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	/**
	 * The sprites take their own touches. A touch an area leaves is not taken here either, so it
	 * reaches the scene's listener (spices, panning).
	 */
	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, org.andengine.c.d.d pTouchArea) {
		return false;
	}
}
