package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/*
 * ステージ場面:アイテムに付属しているダイアログ　NEGATIVE
 */
final class StageNegativeListener implements
DialogInterface.OnClickListener {

	StageScreen screen;
	
	StageNegativeListener (StageScreen screen){
		this.screen=screen;
	}
	/**
	 * OK only logs the button code. No stage state changes.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		// キャンセルボタンクリック時の処理
		Log.d("AlertDialog", "setNegative which :" + which);
	}
}
