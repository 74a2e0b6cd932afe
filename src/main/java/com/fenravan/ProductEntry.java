/*
 * Plain holder for one catalog product: its key, the string resource for its label, and its
 * ProductType.
 */
package com.fenravan;

final class ProductEntry {

	public ProductEntry(String key, int labelRes, ProductType type) {
		this.key = key;
		this.labelRes = labelRes;
		this.type = type;
	}
	
	public ProductType type;
	//商品ID
	public String key;
	//表示名の文字列リソースID
	public int labelRes; 
}
