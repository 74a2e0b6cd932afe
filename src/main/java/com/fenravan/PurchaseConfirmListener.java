/*
 * Confirms a shop purchase paid in Tapjoy points. It reads the quantity from the shared
 * ShopSpecialScreen.editText, checks it against the shared point balance, stores the goods through
 * the shared soupStore, and then spends the points. Price, category, item id, extra value and name
 * are fixed per dialog by the constructor and used on each press. Inventory capacity is read from
 * and written back to the owner's screen, and ShopSpecialScreen.pointTotal is lowered here once
 * the purchase succeeds.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import com.fenravan.util.DatabaseHelper;

/*
 * ショップ画面:購入実行
 */
final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
	private final int unitPrice;
	private final int category;
	private final int itemId;
	private final int extra;
	private final String itemName;
	ShopSpecialItemClickListener owner ;
	
	PurchaseConfirmListener(ShopSpecialItemClickListener owner,int price, int cat, int id, int ext, String name) {
		this.owner = owner;
		unitPrice = price;
		category = cat;
		itemId = id;
		extra = ext;
		itemName = name;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// 未入力なら何もしない
		if (ShopSpecialScreen.editText.getText().length() == 0) {
			return;
		}
		// Only empty text is guarded above, so non-numeric text or a number beyond int range
		// throws NumberFormatException here.
		int count = Integer
				.parseInt(ShopSpecialScreen.editText.getText().toString());
		// Example: unit price 30 and quantity 4 give a total of 120, which is checked against the
		// point balance below.
		int total = unitPrice * count;
		Log.d("ItemScreen", "quantity:" + count + " total:" + total);
		// バグ対策
		if (ShopSpecialScreen.editText.getText().length() != 0) {
			// 持ち金があるか
			if (total > ShopSpecialScreen.pointTotal) {
				Toast.makeText(
						owner.screen,
								owner.screen.getString(R.string.toast_store_nomoney), Toast.LENGTH_LONG)
						.show();
			} else {
				// 入力個数は有効か
				if (count > 0) {

					// アイテム購入制限99個まで
					if (count > 99) {
						Toast.makeText(
								owner.screen,
										owner.screen.getString(R.string.toast_store_cantbuy), Toast.LENGTH_LONG)
								.show();
						ShopSpecialScreen.editText.setText("99");
						count = 99;
					}

					DatabaseHelper save = new DatabaseHelper(
							owner.screen.activity);
					Cursor cursor = save.query("ex_inventory01");
					if (cursor.getCount() != 0) {
						// ex_inventory01 があれば容量+10
						owner.screen.inventoryCapacity = owner.screen.inventoryCapacity + 10;
					}
					cursor.close();
					save.close();

					// インベントリ処理
					boolean flag = false;
					SoupDatabaseHelper soupStore;
					// Categories 1 to 3 are stored as dashi and 4 as items. Any other category
					// leaves flag false and ends in the full-inventory message.
					switch (category) {
					case 1:
					case 2:
					case 3:
						Log.d("ItemScreen", "だしを買った");
						soupStore = ShopSpecialScreen.soupStore;
						flag = soupStore.insertDashi(itemId, count,
												owner.screen.inventoryCapacity, extra);
						break;
					case 4:
						Log.d("ItemScreen", "アイテム買った");
						soupStore = ShopSpecialScreen.soupStore;
						flag = soupStore.insertItem(itemId, count,
												owner.screen.inventoryCapacity,
												extra);
						break;
					default:
						break;
					}
					// Points are spent and the balance lowered only when the insert reports
					// success, so a failed insert costs no points.
					if (flag) {
						// タップジョイのポイントを消費
						com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
						com.tapjoy.TapjoyConnect.spendTapPoints(total, owner.screen.tapjoyListener);
						Toast.makeText(
								owner.screen, itemName
										+ owner.screen.getString(R.string.toast_store_buy),
								Toast.LENGTH_LONG).show();
						// The shared cached balance drops at once, so the next confirmation checks
						// against the new value.
						ShopSpecialScreen.pointTotal = ShopSpecialScreen.pointTotal
								- total;
					} else {
						Toast.makeText(owner.screen,
								"持ち物がパンパンだぜ。" + owner.screen.inventoryCapacity
										+ "個以上持てないぜ。", Toast.LENGTH_LONG).show();
					}

				}

				Log.d("AlertDialog", "Positive which :" + which);
			}
		}
	}
}
