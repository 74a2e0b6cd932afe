/*
 * Stand-in for the Tapjoy SDK's build-renamed spend listener (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface aj {
	/** Points were spent: the currency's name and the new balance. */
	void c(String currencyName, int pointTotal);

	/** The points could not be spent. */
	void b(String error);
}
