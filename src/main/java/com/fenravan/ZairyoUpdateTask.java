package com.fenravan;

/*
 * 材料場面：リフレッシュタスク（更新）
 */
final class ZairyoUpdateTask implements Runnable {

	private final int index;
	ZairyoScreen screen ;
	ZairyoUpdateTask(ZairyoScreen screen,int position){
		this.screen = screen;
		this.index = position;
	}
	// セーブ変数更新
	public void run() {
		// Applies the chosen dashi, with its itemTable row looked up through spiceInventory[index][1].
		// Inventory and gallery are rebuilt only when consumeDashi returns 0.
		ZairyoScreen.soupState.applyIngredient(ZairyoScreen.spiceInventory[index],
				ZairyoScreen.itemTable[ZairyoScreen.spiceInventory[index][1]]);

		if (ZairyoScreen.saveManager.consumeDashi(ZairyoScreen.spiceInventory[index][0]) == 0) {
			ZairyoScreen.dashiInventory = ZairyoScreen.saveManager.loadDashiInventory();

			ZairyoScreen.spiceInventory = ZairyoScreen.getSpiceInventory();
			this.screen.loadSpiceInventory();
			this.screen.spiceGallery.setAdapter(new SeasoningGalleryAdapter(this.screen,this.screen.appContext));
			this.screen.spiceGallery.clearFocus();
		}
	}
}
