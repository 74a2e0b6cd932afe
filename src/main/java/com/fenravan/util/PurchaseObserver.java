package com.fenravan.util;

import android.app.Activity;
import android.os.Handler;

import com.android.vending.billing.MarketBillingService;

/**
 * The app's side of in-app billing: asks the store's billing service, records the purchases that it
 * reports in the purchase store, and hands every answer to the subclass through the handler.
 */
public abstract class PurchaseObserver implements MarketBillingService.Listener {

	private final Activity activity;
	private final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** type is null, "inapp" or "subs". */
	public abstract void onBillingSupported(boolean supported, String type);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String sku, String message);

	public abstract void onRequestPurchaseResponse(PurchaseRequest request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(ResponseCode responseCode);

	/** Registers with the store for its purchase reports and asks whether in-app billing works. */
	public void checkBillingSupported() {
		MarketBillingService.register(this);
		final boolean supported = MarketBillingService.checkBillingSupported();
		handler.post(new Runnable() {
			@Override
			public void run() {
				onBillingSupported(supported, "inapp");
			}
		});
	}

	public void requestPurchase(String productId) {
		final PurchaseRequest request = new PurchaseRequest(productId);
		final ResponseCode responseCode = ResponseCode.valueOf(MarketBillingService.requestPurchase(productId));
		handler.post(new Runnable() {
			@Override
			public void run() {
				onRequestPurchaseResponse(request, responseCode);
			}
		});
	}

	/** A purchase that the store reports is recorded before the subclass hears of it. */
	@Override
	public void purchased(final String productId) {
		DatabaseHelper purchaseStore = new DatabaseHelper(activity);
		purchaseStore.insert(productId);
		purchaseStore.close();
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPurchaseStateChange(PurchaseState.PURCHASED, productId, null);
			}
		});
	}
}
