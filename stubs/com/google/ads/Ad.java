/*
 * Stand-in for the AdMob SDK (com.google.ads), an ad service that is not rebuilt here.
 * An ad that can be loaded; the stand-in never has one ready.
 */
package com.google.ads;

public interface Ad {
	boolean isReady();

	void loadAd(AdRequest request);
}
