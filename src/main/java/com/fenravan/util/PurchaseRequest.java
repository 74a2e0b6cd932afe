package com.fenravan.util;

/** A request to buy one product, handed back with the store's answer. */
public class PurchaseRequest {

	public final String productId;

	public PurchaseRequest(String productId) {
		this.productId = productId;
	}
}
