package com.fenravan;

	final class ShowItemSpriteTask implements Runnable {
		final ZairyoScreen screen;
		
		ShowItemSpriteTask(ZairyoScreen zairyoScreen) {
			this.screen = zairyoScreen;
		}

		/**
		 * Reboils first, then attaches and moves the camera only while steamParticles.getParent() returns
		 * null.
		 */
		@Override
		public final void run() {
			//再加熱
			screen.reboilSoup();
			
			//コンテナ出現
			if (ZairyoScreen.steamParticles.getParent()==null) {
			  screen.mainScene.attachChild(ZairyoScreen.steamParticles);
			  ZairyoScreen.steamParticles.setZIndex(-1);
			  screen.mainScene.sortChildren();
			  screen.camera.setCenter(245.0f, 700.0f - screen.zundoTextureRegion.getHeight() / 2 - 40);
				screen.camera.setZoomFactor(2.0f);
			}
		}
	}
