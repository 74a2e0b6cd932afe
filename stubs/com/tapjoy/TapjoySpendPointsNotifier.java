/*
 * Stand-in for the Tapjoy SDK's spend notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	/** Points were spent: the currency's name and the new balance. */
	void getSpendPointsResponse(String currencyName, int pointTotal);

	/** The points could not be spent. */
	void getSpendPointsResponseFailed(String error);
}
