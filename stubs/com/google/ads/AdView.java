/*
 * Stand-in for the AdMob SDK (com.google.ads), an ad service that is not rebuilt here.
 * A banner view that shows nothing; a load fetches nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void loadAd(AdRequest request) {
	}
}
