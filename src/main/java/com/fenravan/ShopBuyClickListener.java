/*
 * Buy-button handler for a shop item dialog. It parses the quantity from the static
 * ShopScreen.quantityInput, so ShopItemClickListener must create that field before the dialog
 * shows. It multiplies the quantity by the unit price and shows a toast when the total exceeds
 * ShopScreen.gold. For a positive quantity it hands the item to playerData by category, and only a
 * successful insert deducts money in storage and in the static gold value and redraws the money
 * label.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

/**
 * 購入ボタンクリックハンドラ
 *
 */

final class ShopBuyClickListener implements android.content.DialogInterface.OnClickListener{
	final ShopItemClickListener parent;

	private final int unitPrice, category;

	private final int itemId, kind;
	private final String itemName;

	ShopBuyClickListener(
		ShopItemClickListener shopItemClickListener, int unitPrice, int category, int itemId, int kind,String itemName)
	{
		parent = shopItemClickListener;

		this.unitPrice = unitPrice;

		this.category = category;

		this.itemId = itemId;

		this.kind = kind;

		this.itemName = itemName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {


		boolean insertResult = false;
		// 空欄のときは数量に変換できないので何もしない
		if (ShopScreen.quantityInput.getText().length() == 0)
		{
			return;
		}
		int quantity = Integer.parseInt(ShopScreen.quantityInput.getText().toString());

		int total; // 金額

	   	// Example: a unit price of 120 and a quantity of 3 give 360, which is then compared with
	   	// gold.
	   	total = unitPrice * quantity; // 金額

	   	Log.d("ItemScreen", "quantity:" + quantity + " total:" + total);

   		if (ShopScreen.quantityInput.getText().length() != 0)
   		{
   			//所持金があるか
   			if (total > ShopScreen.gold)
   			{
   	   		Toast.makeText(this.parent.screen, this.parent.screen.getString(R.string.toast_store_nomoney), Toast.LENGTH_LONG).show();
   	   		}
   	   		else
   	   		{

			    // A quantity of 0 passes the gold check with a total of 0 and then buys nothing.
			    if (quantity > 0)
			    {

			    	if (quantity>99)
			    	{

				    	Toast.makeText(this.parent.screen, this.parent.screen.getString(R.string.toast_store_cantbuy), Toast.LENGTH_LONG).show();

			    		quantity=99;

						ShopScreen.quantityInput.setText("99");
			    	}



				    // Categories 1 to 3 use insertDashi and 4 uses insertItem; any other value
				    // leaves insertResult false, so the full-inventory toast shows.
				    switch (category) {

				        case 1:
				        case 2:
				        case 3:
				        	Log.d("ItemScreen", "だしを買った");
			    		    insertResult = ShopScreen.playerData.insertDashi(itemId, quantity,this.parent.screen.inventoryCapacity, kind);
			    		    break;
				        case 4:
				        	Log.d("ItemScreen", "アイテム買った");
			    		    insertResult = ShopScreen.playerData.insertItem(itemId, quantity,this.parent.screen.inventoryCapacity, kind);
			    		    break;
				    }

					if (insertResult == true)
					{
						// Storage and the static gold copy are lowered by the same total, so the
						// label matches the saved money.
						ShopScreen.playerData.addToStatusColumn(1, "money" , -total);
						Toast.makeText(this.parent.screen, itemName+this.parent.screen.getString(R.string.toast_store_buy), Toast.LENGTH_LONG).show();
						ShopScreen.gold = ShopScreen.gold - total;
						ShopScreen.moneyText.setText(ShopScreen.gold+"Gold");
					} else {

						Toast.makeText(this.parent.screen, "持ち物がパンパンだぜ。"+ this.parent.screen.inventoryCapacity + "個以上持てないぜ。", Toast.LENGTH_LONG).show();
				    }
			    }

			    Log.d("AlertDialog", "Positive which :" + which);
		    }

   		}
	}
}
