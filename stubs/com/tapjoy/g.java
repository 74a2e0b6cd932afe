/*
 * Stand-in for the Tapjoy SDK's build-renamed award listener (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface g {
	/** Points were awarded: the currency's name and the new balance. */
	void a(String currencyName, int pointTotal);

	/** The award failed. */
	void a(String error);
}
