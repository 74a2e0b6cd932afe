package com.fenravan;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

// A touch that a touch area leaves goes on to the scene
final class ZairyoAreaTouchListener implements IOnAreaTouchListener {
	final ZairyoScreen screen;

	ZairyoAreaTouchListener(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	/**
	 * The sprites take their own touches. A touch an area leaves is not taken here either, so it
	 * reaches the scene's listener (spices, panning).
	 */
	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
		return false;
	}
}
