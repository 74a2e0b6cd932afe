/*
 * Stand-in for the Tapjoy SDK's points-balance notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoyNotifier {
	/** The balance: the currency's name and the points the player has. */
	void getUpdatePoints(String currencyName, int pointTotal);

	/** The balance could not be read. */
	void getUpdatePointsFailed(String error);
}
