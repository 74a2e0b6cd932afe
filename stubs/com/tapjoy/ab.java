/*
 * Stand-in for the Tapjoy SDK's build-renamed full-screen ad listener (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface ab {
	/** A full-screen ad is ready to show. */
	void b();

	/** No full-screen ad is available. */
	void b(int error);
}
