/*
 * Negative button of the stage item detail dialog: it logs the button code and changes no stage or
 * owner state.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;

/*
 * ステージ場面:アイテム詳細ダイアログ：「それは見ない」
 */
final class StageCancelListener implements
DialogInterface.OnClickListener {

	StageItemClickListener owner;


	StageCancelListener (StageItemClickListener owner){
		this.owner=owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Log.d("AlertDialog", "setNegative which :" + which);
	}

}
