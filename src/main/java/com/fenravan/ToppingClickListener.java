/*
 * Handles a tap on the topping gallery. It hides the data panel, looks up the tapped inventory
 * row's topping ID in toppingData, and toggles that topping in soupState. If addTopping returns
 * false, it removes the topping and queues a ToppingRemoveTask for the matching dropped sprite.
 * Otherwise it spawns a sprite above the bowl and applies the ingredient's values to the soup. If
 * no sprite was created, it rolls the add back instead.
 */
package com.fenravan;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import org.andengine.entity.sprite.Sprite;

//トッピングメニューをタップしたとき
    final class ToppingClickListener implements OnItemClickListener {
    	final ZairyoScreen screen;
    	
    	ToppingClickListener(ZairyoScreen screen) {
    		this.screen = screen;
		}
    	
		@Override
		public final void onItemClick(AdapterView parent, View view, int pos,
				long id) {
			// Both values stay 0 when no toppingData row matches. Later code then uses itemTable
			// row 0 and the first topping texture region.
			int toppingPos = 0;
			int itemArrayID = 0;
			
			//メニュー開閉
			ZairyoScreen.hideDataPanel();
			Log.d("ZairyoScreen","topping ID:" + ZairyoScreen.toppingInventory[pos][1]);
			for (int i=0; i<ZairyoScreen.toppingData.length; i++) {
				//在庫ID == メニューのトッピングID
				if (ZairyoScreen.toppingInventory[pos][1] == ZairyoScreen.toppingData[i][1]) {
					// The ID value itself becomes the itemTable row index used below.
					itemArrayID = ZairyoScreen.toppingData[i][1];//アイテムテーブルのキーID
					toppingPos = pos;//メニューの位置
					break;
				}
			}
			
			//在庫のトッピングが入っていないかチェック
			if (!ZairyoScreen.soupState.addTopping(ZairyoScreen.toppingInventory[pos][1])) {
				//入ってたらトッピングけしリストに入れる
				ZairyoScreen.soupState.removeTopping(ZairyoScreen.toppingInventory[pos][1]);
				for (Sprite tmpDeleteSprite: screen.droppedSprites) {
					// Dropped topping sprites are tagged with their itemTable ID plus 1000, and
					// only the first match is removed.
					if (tmpDeleteSprite.getTag()==(itemArrayID + 1000)) {
						Log.d("ZairyoScreen","トッピングけし:" + screen.appContext.getResources().getString(ZairyoScreen.itemTable[itemArrayID][4]));
						// runOnUpdateThread queues the removal for AndEngine's update thread,
						// where scene changes are made between frames, instead of doing it in this
						// UI callback.
						screen.mEngine.runOnUpdateThread(new ToppingRemoveTask(this, tmpDeleteSprite, pos, itemArrayID));
						return;
					}
				}
				// If no sprite matches, the topping still leaves soupState, but no values are
				// subtracted.
				return;
				//入ってなければ追加する
			} else {
				// With donburiTextureRegion.getWidth() at 200, xPos is 200 + (240 - 100) + 8 = 348.
				final float xPos = (float) (200 + ((240 - (screen.donburiTextureRegion.getWidth() / 2)) + 8));
				// yPos sits one texture height above y 700, so a height of 150 gives 550.
				final float yPos = (float) (700 - (int) (screen.donburiTextureRegion.getHeight() * 1));
				Log.d("ZairyoScreen","pos:" + toppingPos);
				Log.d("ZairyoScreen","入れたトッピング：" + screen.appContext.getResources().getString(ZairyoScreen.itemTable[itemArrayID][4]));
				Log.d("ZairyoScreen","position:" + pos);
				// spawnIngredient signals a refusal only by not growing droppedSprites, so the
				// size before the call is kept for comparison.
				int spritesBefore = screen.droppedSprites.size();
				//スプライトを生成
				screen.spawnIngredient(xPos, yPos, screen.mToppingTextureRegions[toppingPos], toppingPos, itemArrayID);
				//スープデータに適用
				if (screen.droppedSprites.size() == spritesBefore) {
					// Refused at the cap: the topping leaves the soup's list again.
					ZairyoScreen.soupState.removeTopping(ZairyoScreen.toppingInventory[pos][1]);
				} else if (screen.droppedSprites.size() <= ZairyoScreen.playerStatus[12]) {
					// Soup values are applied only while droppedSprites.size() is at or under
					// playerStatus[12].
					ZairyoScreen.soupState.applyIngredient(ZairyoScreen.toppingInventory[pos], ZairyoScreen.itemTable[itemArrayID]);
				}
			}
			
		}
    }
