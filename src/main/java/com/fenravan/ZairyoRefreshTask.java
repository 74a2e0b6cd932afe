/*
 * Applies one entry of the shared spice inventory to the shared soup state and consumes it from
 * the save data. It then reloads the dashi and spice inventories and rebuilds the gallery adapter.
 * The index must be valid for the inventory as it was before this reload.
 */
package com.fenravan;

/*
 * 材料場面：リフレッシュタスク（更新）
 */
final class ZairyoRefreshTask implements Runnable {

	ZairyoScreen screen;
	private final int index;

	ZairyoRefreshTask(ZairyoScreen screen, int position) {
		this.screen = screen;
		this.index = position;
	}

	// セーブ変数更新
	public void run() {
		ZairyoScreen.soupState.applyIngredient(ZairyoScreen.spiceInventory[index],
				ZairyoScreen.itemTable[ZairyoScreen.spiceInventory[index][1]]);
		ZairyoScreen.saveManager.consumeDashi(ZairyoScreen.spiceInventory[index][0]);
		ZairyoScreen.dashiInventory = ZairyoScreen.saveManager.loadDashiInventory();
		ZairyoScreen.spiceInventory = ZairyoScreen.getSpiceInventory();
		this.screen.loadSpiceInventory();
		this.screen.spiceGallery.setAdapter(new SeasoningGalleryAdapter(this.screen,this.screen.appContext));
		this.screen.spiceGallery.clearFocus();
	}
}
