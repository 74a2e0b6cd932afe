package com.fenravan;

import android.util.Log;

final class ResourceLoadFinishTask implements Runnable {
	final ZairyoScreen screen;
	
	ResourceLoadFinishTask(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void run() {
		// The textures load before the sprites are placed, and the log marks the end of resource
		// loading.
		ZairyoScreen.loadResources(screen);
		ZairyoScreen.onResourcesLoaded(screen);
		Log.e("ZairyoScreen","onCreateResources() end");
	}
}
