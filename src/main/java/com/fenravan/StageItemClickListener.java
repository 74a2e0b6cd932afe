/*
 * Handles a tap on the stage screen's item list by opening a detail dialog for that item. It
 * stores the tapped Item in screen.currentItem and parses its item id as a stage id. The dialog's
 * title is the item name, and its message is a string resource whose id is parsed from
 * getUndefined. Go passes the stage id to StageGoListener, and cancel goes to StageCancelListener.
 */
package com.fenravan;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/*
 * ステージ場面:アイテムクリック
 */
final class StageItemClickListener implements
AdapterView.OnItemClickListener {

	private String[] items;
	StageScreen screen;

	StageItemClickListener(StageScreen screen) {
		this.screen =screen;
		items = new String[] { 
				screen.getString(R.string.dialog_ItemScreen_use),
				screen.getString(R.string.dialog_ItemScreen_putaway),
				screen.getString(R.string.dialog_go),
				screen.getString(R.string.dialog_ItemScreen_cancel) };
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {

		// リストビューからアイテムを取り出す
		screen.currentItem = (Item) parent.getItemAtPosition(position);
		// モーダルダイアログ
		AlertDialog.Builder dlg = new AlertDialog.Builder(screen.activity);
		// An item named like the stage_naze string opens no dialog, so the tap only updates
		// currentItem.
		String name = screen.currentItem.getName();
		screen.currentItem.getTitle();
		// Item id, extra and undefined must be numeric strings, or NumberFormatException is thrown
		// before any dialog appears.
		int stageId = Integer.parseInt(screen.currentItem.getItemId());
		// 在庫IDを得る
		Log.d("StageScreen", "iventory_id:" + Integer.parseInt(screen.currentItem.getExtra()));

		// タイトルを設定(アイテム名とともに)
		if (name.equals(StageScreen.appContext
				.getResources().getString(R.string.stage_naze))) {
			// 何もしない
		} else {
			dlg.setTitle(name);
			// ダイアログメッセージを設定
			dlg.setMessage(StageScreen.appContext.getResources()
					.getString(
							Integer.parseInt(screen.currentItem
									.getUndefined())));
			// Go passes the parsed stage id on to StageGoListener.
			dlg.setNeutralButton(screen.getString(R.string.dialog_go),
					new StageGoListener(this,stageId));
			dlg.setNegativeButton(screen.getString(R.string.dialog_ItemScreen_cancel),
					new StageCancelListener(this));
			// ダイアログを作成する
			dlg.create();
			dlg.show();
		}

	}

}
