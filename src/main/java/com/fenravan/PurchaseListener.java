/*
 * Receives billing callbacks for the Dungeons screen and updates its widgets. Support for in-app
 * items enables the buy controls or shows dialog 2, support for subscriptions is passed to the
 * spinner adapter, and any other type shows dialog 3. Each purchase state change is logged; a
 * PURCHASED sku joins ownedItems, after which the adapter's enabled entries and the owned-items
 * cursor are refreshed. A successful restore sets the db_initialized preference.
 */
package com.fenravan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.fenravan.util.PurchaseObserver;
import com.fenravan.util.PurchaseRequest;
import com.fenravan.util.PurchaseState;
import com.fenravan.util.ResponseCode;

final class PurchaseListener extends PurchaseObserver {

	public PurchaseListener(Dungeons activity, Handler handler) {
		super(activity, handler);
		screen = activity;
	}

	final Dungeons screen;

	@Override
	public final void onBillingSupported(boolean success, String type) {
		// A null type is handled the same as "inapp".
		if (type == null || type.equals("inapp")) {
			if (success) {
				screen.removeAdsRow();
				screen.buyButton.setEnabled(true);
				screen.itemSpinner.setEnabled(true);
			} else {
				screen.showDialog(2);
			}
			return;
		} else if (type.equals("subs")) {
			screen.catalogAdapter.setSubscribed(success);
			return;
		} else {
			screen.showDialog(3);
			return;
		}
	}

	@Override
	public final void onPurchaseStateChange(PurchaseState purchaseState, String sku, String errorMessage) {
		if (errorMessage == null) {
			screen.logProductActivity(sku, purchaseState.toString());
		} else {
			screen.logProductActivity(sku, purchaseState + "\n\t" + errorMessage);
		}
		if (purchaseState == PurchaseState.PURCHASED) {
			screen.ownedItems.add(sku);
			// Every catalog entry is checked, and a purchased sku that matches a SUBSCRIPTION
			// entry reveals subscriptionView.
			for (final ProductEntry pe : Dungeons.catalog) {
				if (pe.key.equals(sku)) {
					if (pe.type.equals(ProductType.SUBSCRIPTION))
						screen.subscriptionView.setVisibility(View.VISIBLE);
				}
			}
		}
		// This refresh runs for every state change, not only PURCHASED, so the spinner always
		// reflects the current ownedItems.
		screen.catalogAdapter.setOwnedKeys(screen.ownedItems);
		screen.ownedItemsCursor.requery();
	}

	@Override
	public final void onRequestPurchaseResponse(PurchaseRequest request, ResponseCode resultInfo) {
		if (resultInfo == ResponseCode.RESULT_OK) {
			screen.logProductActivity(request.productId, "sending purchase request");
		} else if (resultInfo == ResponseCode.RESULT_USER_CANCELED) {
			screen.logProductActivity(request.productId, "dismissed purchase dialog");
		} else {
			screen.logProductActivity(request.productId, "request purchase returned " + resultInfo);
		}
	}

	@Override
	public final void onRestoreTransactionsResponse(ResponseCode resultInfo) {
		if (resultInfo == ResponseCode.RESULT_OK) {
			SharedPreferences sp = screen.getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// commit writes the preference synchronously before returning.
			editor.putBoolean("db_initialized", true);
			editor.commit();
		}
	}
}
