/*
 * Stand-in for the Tapjoy SDK's build-renamed earned-points notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface v {
	/** The player earned points from an offer. */
	void a(int points);
}
