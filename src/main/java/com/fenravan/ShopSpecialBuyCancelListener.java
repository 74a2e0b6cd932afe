package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/*
 * ショップ画面：購入確認ダイアログ：購入キャンセル
 */
final class ShopSpecialBuyCancelListener implements DialogInterface.OnClickListener {
	ShopSpecialItemClickListener owner;

	ShopSpecialBuyCancelListener(ShopSpecialItemClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Cancel only logs the button code and changes no purchase state.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("AlertDialog", "setNegative which :" + which);
	}
}
