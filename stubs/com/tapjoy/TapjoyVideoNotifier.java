/*
 * Stand-in for the Tapjoy SDK's video ad notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoyVideoNotifier {
	/** A video started. */
	void videoStart();

	/** A video failed. */
	void videoError(int error);

	/** A video finished. */
	void videoComplete();
}
