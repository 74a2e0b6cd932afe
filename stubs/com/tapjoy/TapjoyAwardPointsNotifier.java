/*
 * Stand-in for the Tapjoy SDK's award notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {
	/** Points were awarded: the currency's name and the new balance. */
	void getAwardPointsResponse(String currencyName, int pointTotal);

	/** The award failed. */
	void getAwardPointsResponseFailed(String error);
}
