/*
 * Stand-in for the Tapjoy SDK's build-renamed video ad notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface ap {
	/** A video started. */
	void c();

	/** A video failed. */
	void c(int error);

	/** A video finished. */
	void d();
}
