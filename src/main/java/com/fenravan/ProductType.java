/*
 * Product kinds that EnableAwareSpinnerAdapter and PurchaseListener check when enabling entries.
 */
package com.fenravan;

enum ProductType {
	// アイテム種別を定義している。
	MANAGED, UNMANAGED, SUBSCRIPTION
}
