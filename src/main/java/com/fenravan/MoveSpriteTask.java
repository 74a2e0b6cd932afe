package com.fenravan;

//カメラを移動させる
	final class MoveSpriteTask implements Runnable {
		final ZairyoScreen screen;
		
		MoveSpriteTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		@Override
		public final void run() {
			// Same y as ShowMenuTask, but x is 453 instead of 245.
			screen.camera.a(453.0f, 700.0f - screen.zundoTextureRegion.getHeight() / 2 - 40);
			screen.camera.b(2.0f);
		}
	}
