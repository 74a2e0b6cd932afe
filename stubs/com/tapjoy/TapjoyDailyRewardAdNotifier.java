/*
 * Stand-in for the Tapjoy SDK's daily reward ad notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoyDailyRewardAdNotifier {
	/** A daily reward ad is ready. */
	void getDailyRewardAdResponse();

	/** No daily reward ad: 1 none available, 2 network error, 3 server error. */
	void getDailyRewardAdResponseFailed(int error);
}
