/*
 * Stand-in for the AdMob SDK (com.google.ads), an ad service that is not rebuilt here.
 * The size of a banner.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
