/*
 * Cancel button of the shop purchase confirmation dialog: it only logs the button code and changes
 * no owner or shop state.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/*
 * ショップ画面：購入確認ダイアログ：購入キャンセル
 */
final class NegativeClickListener2 implements DialogInterface.OnClickListener {
	ShopSpecialItemClickListener owner;

	NegativeClickListener2(ShopSpecialItemClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Log.d("AlertDialog", "setNegative which :" + which);
	}
}
