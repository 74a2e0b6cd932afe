package com.fenravan;

import android.content.DialogInterface;

/*
 * ステージ場面：アイテム詳細ダイアログ：それを見に行く
 */
final class StageGoListener implements DialogInterface.OnClickListener {
	private final int stageId;
	StageItemClickListener owner;

	StageGoListener(StageItemClickListener owner,int stageId) {
		this.owner = owner;
		this.stageId = stageId;

	}

	/**
	 * Opens the screen for the stored stage id through ParentActivity.
	 */
	public final void onClick(DialogInterface dialog, int which) {

		ParentActivity.showOpenScreen(this.stageId);

	}
}
