/*
 * Applies a finished session's rewards when the dialog is confirmed. When allGood is set, a stage
 * recipe chosen by gameStore is added if absent and announced in a toast. Each customer's gold,
 * exp and stars are then summed into totals, and each positive drop id in its messages is inserted
 * into saveStore. The gold, and the exp times expMultiplier, are added to the loaded status row,
 * which is saved and copied to playerStatus before checkLevelUp. A long toast reports the amounts,
 * and the app returns to ZairyoScreen, finishing the owner.
 */
package com.fenravan;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

final class RewardConfirmListener implements DialogInterface.OnClickListener
{
	final RewardTotals totals;

	RewardConfirmListener(final RewardTotals totals)
	{
		this.totals = totals;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		boolean recipeAdded = false;
		if (totals.allGood)
		{
			int recipeId = OpenScreen.gameStore.pickStageRecipe(OpenScreen.stageId);
			// A recipe id of 0 leaves recipeAdded false, so no recipe is stored and no toast
			// appears.
			if (recipeId != 0)
				recipeAdded = OpenScreen.saveStore.insertRecipeIfAbsent(recipeId);

			if (recipeAdded)
			{
				// Column 3 of recipeData is passed to getString as the string resource id of the
				// recipe name.
				String recipeName = OpenScreen.appContext.getResources().getString(OpenScreen.recipeData[recipeId][3]);
				OpenScreen.toast = Toast.makeText(OpenScreen.appContext, new StringBuilder(String.valueOf(OpenScreen.appContext.getResources().getString(R.string.open_get_recipe_drop1))).append(recipeName).append(OpenScreen.appContext.getResources().getString(R.string.open_get_recipe_drop2)).toString(), Toast.LENGTH_SHORT);
				OpenScreen.toast.show();
			}
		}

		// i indexes messages and is reset to 0 after each customer, so every customer's lines are
		// scanned from the start.
		int i = 0;
		// Only stars is reset, so gold and exp are added onto the current totals.
		totals.stars = 0;
		int j;
		for (j = 0; j < OpenScreen.orderList.size(); j++)
		{
			Customer customer = (Customer)OpenScreen.orderList.get(j);
			totals.gold += customer.getTotalGold();
			totals.exp += customer.getTotalExp();
			totals.stars += customer.getStar();

			ArrayList messages;
			for (messages = customer.messages; i < messages.size(); i++)
			{
				CustomerLine line = (CustomerLine) messages.get(i);
				int itemDrop = line.getDropItem();
				// Each positive drop id stores one entry, limited by inventoryCapacity. A false
				// return shows the store-full toast, and the loop continues.
				if (itemDrop > 0)
				{
					boolean success = OpenScreen.saveStore.insertDashi(itemDrop, 1, totals.owner.inventoryCapacity, OpenScreen.dashiData[itemDrop][3]);
					if (!success)
					{
						OpenScreen.toast = Toast.makeText(OpenScreen.appContext, OpenScreen.appContext.getResources().getString(R.string.toast_store_full), Toast.LENGTH_SHORT);
						OpenScreen.toast.show();
					}
				}
			}

			i = 0;
		}

		SoupDatabaseHelper.getInstance(OpenScreen.appContext);

		int status[] = SoupDatabaseHelper.loadStatus();
		status[4] += totals.gold;
		// The multiplier applies to the summed exp as a whole; for example, 30 exp with multiplier
		// 2 adds 60 to status[5].
		status[5] += totals.exp * totals.expMultiplier;
		if (totals.stars > 0)
			OpenScreen.showTapjoyOffers(totals.stars);
		SoupDatabaseHelper.saveStatus(status);
		
		// playerStatus takes the saved row, so checkLevelUp keeps the new gold.
		OpenScreen.playerStatus = status;
		OpenScreen.checkLevelUp();

		OpenScreen.toast = Toast.makeText(OpenScreen.appContext, new StringBuilder(String.valueOf(totals.gold)).append(" Gold GET!! \n").append(totals.exp).append(" Exp GET!!").toString(), Toast.LENGTH_LONG);
		OpenScreen.toast.show();

		Intent intent = new Intent(totals.owner.getApplication(), ZairyoScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		totals.owner.startActivity(intent);
		totals.owner.finish();
		totals.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
