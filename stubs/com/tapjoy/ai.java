/*
 * Stand-in for the Tapjoy SDK's build-renamed points-balance listener (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface ai {
	/** The balance: the currency's name and the points the player has. */
	void b(String currencyName, int pointTotal);

	/** The balance could not be read. */
	void c(String error);
}
