/*
 * Stand-in for the Tapjoy SDK's earned-points notifier (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	/** The player earned points from an offer. */
	void earnedTapPoints(int points);
}
