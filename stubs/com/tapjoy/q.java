/*
 * Stand-in for the Tapjoy SDK's build-renamed daily reward ad listener (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here.
 */
package com.tapjoy;

public interface q {
	/** A daily reward ad is ready. */
	void a();

	/** No daily reward ad: 1 none available, 2 network error, 3 server error. */
	void a(int error);
}
