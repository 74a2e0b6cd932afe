package com.fenravan.util;

/** The state of a product that the store reports. */
public enum PurchaseState {
	PURCHASED
}
