package com.fenravan;

import android.util.Log;

final class ResourceLoadFinishTask implements Runnable {
	final ZairyoScreen screen;
	
	ResourceLoadFinishTask(ZairyoScreen zairyoScreen) {
		this.screen = zairyoScreen;
	}

	@Override
	public final void run() {
		// The background attaches before the donburi, and the log marks the end of resource
		// loading.
		screen.attachBackground();
		screen.attachDonburi();
		Log.e("ZairyoScreen","onCreateResources() end");
	}
}
