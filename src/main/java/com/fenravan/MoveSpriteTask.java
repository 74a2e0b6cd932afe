/*
 * Points the camera at x 453 with double zoom. The y value is 700 minus half the zundo texture
 * height minus 40, so a height of 200 gives 560.
 */
package com.fenravan;

//カメラを移動させる
	final class MoveSpriteTask implements Runnable {
		final ZairyoScreen screen;
		
		MoveSpriteTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			screen.camera.setCenter(453.0f, 700.0f - screen.zundoTextureRegion.getHeight() / 2 - 40);
			screen.camera.setZoomFactor(2.0f);
		}
	}
