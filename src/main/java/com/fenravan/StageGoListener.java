package com.fenravan;

import android.content.DialogInterface;

/*
 * ステージ場面：アイテム詳細ダイアログ：それを見に行く
 */
final class StageGoListener implements DialogInterface.OnClickListener {
	private final int position;
	StageItemClickListener owner;

	StageGoListener(StageItemClickListener owner,int position) {
		this.owner = owner;
		this.position = position;

	}

	/**
	 * Opens the screen for the stored value through ParentActivity. The field is named position,
	 * but it holds the item id.
	 */
	public final void onClick(DialogInterface dialog, int which) {

		ParentActivity.showOpenScreen(this.position);

	}
}
