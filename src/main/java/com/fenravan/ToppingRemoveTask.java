/*
 * Undoes one topping on the update thread. It detaches the sprite from the main scene, removes it
 * from droppedSprites, and subtracts the topping's contributions from the shared soupState. Taste
 * values, colour, amount and nikomiTime are lowered by columns of the itemTable row. Umami, aroma
 * and nikomiTime are then lowered again by inventory columns. Dirtiness and servingCount change
 * only when itemTable conditions hold. None of the subtractions is clamped.
 */
package com.fenravan;

import android.util.Log;

import org.andengine.entity.sprite.Sprite;

//トッピングを1つ削除する
    final class ToppingRemoveTask implements Runnable {
    	/**
    	 * Gives the task access to the screen through the listener that queued it.
    	 */
    	final ToppingClickListener outer;
    	private final Sprite sprite;
    	private final int toppingIndex;
    	private final int itemIndex;

		/**
		 * pos indexes toppingInventory rows, and itemArrayID indexes itemTable rows and is stored
		 * as itemIndex.
		 */
		ToppingRemoveTask(ToppingClickListener toppingClickListener, Sprite sprite,
				int pos, int itemArrayID) {
			this.outer = toppingClickListener;
			this.sprite = sprite;
			this.toppingIndex = pos;
			this.itemIndex = itemArrayID;
		}

		@Override
		public final void run() {
			Log.d("ZairyoScreen","トッピングけします！！！！:" + this.sprite.getTag());
			outer.screen.mainScene.detachChild(this.sprite);
			// List.remove works by reference and leaves the list unchanged when the sprite is not
			// in it.
			outer.screen.droppedSprites.remove(this.sprite);
			//調味料処理
			ZairyoScreen.soupState.sourness = ZairyoScreen.soupState.sourness - ZairyoScreen.itemTable[this.itemIndex][7];
			ZairyoScreen.soupState.bitterness = ZairyoScreen.soupState.bitterness - ZairyoScreen.itemTable[this.itemIndex][8];
			ZairyoScreen.soupState.sweetness = ZairyoScreen.soupState.sweetness - ZairyoScreen.itemTable[this.itemIndex][9];
			ZairyoScreen.soupState.spiciness = ZairyoScreen.soupState.spiciness - ZairyoScreen.itemTable[this.itemIndex][10];
			ZairyoScreen.soupState.saltiness = ZairyoScreen.soupState.saltiness - ZairyoScreen.itemTable[this.itemIndex][11];
			ZairyoScreen.soupState.richness = ZairyoScreen.soupState.richness - ZairyoScreen.itemTable[this.itemIndex][12];
			ZairyoScreen.soupState.sharpness = ZairyoScreen.soupState.sharpness - ZairyoScreen.itemTable[this.itemIndex][13];
			ZairyoScreen.soupState.depth = ZairyoScreen.soupState.depth - ZairyoScreen.itemTable[this.itemIndex][14];
			ZairyoScreen.soupState.umami = ZairyoScreen.soupState.umami - ZairyoScreen.itemTable[this.itemIndex][15];
			ZairyoScreen.soupState.aroma = ZairyoScreen.soupState.aroma - ZairyoScreen.itemTable[this.itemIndex][16];
			ZairyoScreen.soupState.oil = ZairyoScreen.soupState.oil - ZairyoScreen.itemTable[this.itemIndex][17];
			ZairyoScreen.soupState.kusami = ZairyoScreen.soupState.kusami - ZairyoScreen.itemTable[this.itemIndex][18];
			ZairyoScreen.soupState.aku = ZairyoScreen.soupState.aku - ZairyoScreen.itemTable[this.itemIndex][19];
			ZairyoScreen.soupState.red = ZairyoScreen.soupState.red - ZairyoScreen.itemTable[this.itemIndex][20];
			ZairyoScreen.soupState.green = ZairyoScreen.soupState.green - ZairyoScreen.itemTable[this.itemIndex][21];
			ZairyoScreen.soupState.blue = ZairyoScreen.soupState.blue - ZairyoScreen.itemTable[this.itemIndex][22];
			ZairyoScreen.soupState.alpha = ZairyoScreen.soupState.alpha - ZairyoScreen.itemTable[this.itemIndex][23];
			ZairyoScreen.soupState.amount = ZairyoScreen.soupState.amount - ZairyoScreen.itemTable[this.itemIndex][25];
			ZairyoScreen.soupState.nikomiTime = ZairyoScreen.soupState.nikomiTime - ZairyoScreen.itemTable[this.itemIndex][26];
			
			//食材処理
			ZairyoScreen.soupState.umami = ZairyoScreen.soupState.umami - ZairyoScreen.toppingInventory[this.toppingIndex][6];
			// Inventory columns 6, 7 and 8 are subtracted too, so umami, aroma and nikomiTime
			// each lose two amounts, one from each table.
			ZairyoScreen.soupState.aroma = ZairyoScreen.soupState.aroma - ZairyoScreen.toppingInventory[this.toppingIndex][7];
			ZairyoScreen.soupState.nikomiTime = ZairyoScreen.soupState.nikomiTime - ZairyoScreen.toppingInventory[this.toppingIndex][8];
			// Dirtiness is lowered by the inventory row's column 5 only when itemTable column 2
			// equals 1. For example, a column 5 value of 40 lowers dirtiness by 40.
			if (ZairyoScreen.itemTable[this.itemIndex][2]==1) {//ダシはゴミカウンタに影響することに注意
				ZairyoScreen.soupState.dirtiness = ZairyoScreen.soupState.dirtiness - ZairyoScreen.toppingInventory[this.toppingIndex][5];
			}
			// servingCount drops by one only when itemTable column 3 is 4 or less. Larger values
			// leave it unchanged.
			if (ZairyoScreen.itemTable[this.itemIndex][3]<=4) {
				ZairyoScreen.soupState.servingCount--;
			}
		}
    }
