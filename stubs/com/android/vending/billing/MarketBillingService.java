/*
 * Stand-in for the store's in-app billing service (the store app that the game asks to take a
 * payment), a billing service that is not rebuilt here. It answers unpaid: billing is said to be
 * supported, every purchase request is dismissed by the user, and a purchase is reported only when
 * a test's own call to reportPurchase tells it to.
 */
package com.android.vending.billing;

public final class MarketBillingService {

	/** The app's side, told of the purchases that the store reports. */
	public interface Listener {
		void purchased(String productId);
	}

	private static boolean billingSupported = true;
	private static Listener listener;

	private MarketBillingService() {
	}

	public static void register(Listener purchaseListener) {
		listener = purchaseListener;
	}

	public static boolean checkBillingSupported() {
		return billingSupported;
	}

	/** The name of the store's answer to a purchase request: the user dismisses it, unpaid. */
	public static String requestPurchase(String productId) {
		return "RESULT_USER_CANCELED";
	}

	/** A test's own call: the store says whether it takes payments on this device. */
	public static void setBillingSupported(boolean supported) {
		billingSupported = supported;
	}

	/** A test's own call: the store reports a purchase of the product to the registered app. */
	public static void reportPurchase(String productId) {
		if (listener != null) {
			listener.purchased(productId);
		}
	}
}
