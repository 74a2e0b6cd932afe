/*
 * Stand-in for the Tapjoy SDK's full-screen ad notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	/** A full-screen ad is ready to show. */
	void getFullScreenAdResponse();

	/** No full-screen ad is available. */
	void getFullScreenAdResponseFailed(int error);
}
