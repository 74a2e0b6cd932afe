/*
 * Runs when the collect button on a leaving customer is tapped. It checks every served customer
 * with isGood to settle allGood, and wipes the saved soup and customer logs. It then branches on
 * network state. When connected, it may grant a stage recipe if allGood holds, sums gold, exp and
 * stars over OpenScreen.orderList, stores each line's drop item, adds the rewards to the saved
 * player status, shows the gains and returns to ZairyoScreen. When offline, it shows a dialog
 * whose two buttons receive the same RewardTotals.
 */
package com.fenravan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

//----- お客さん帰宅時にタップされて帰った場合の処理 Start
final class CollectRewardsClickListener implements View.OnClickListener
{

	/**
	 * Only the adapter is kept, so collectTotals is read at click time rather than when the
	 * listener is built.
	 */
	CollectRewardsClickListener(final CustomerListAdapter customerListAdapter)
	{
		this.customerListAdapter = customerListAdapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(View view)
	{
		// The totals object belongs to the adapter and is handed to the offline dialog listeners,
		// so every change made here is seen by them too.
		RewardTotals totals = customerListAdapter.collectTotals;
		Iterator itr = OpenScreen.orderList.iterator();
		Customer customer = null;
		while(itr.hasNext())
		{
			customer = (Customer)itr.next();
			// Any customer failing isGood clears allGood. allGood is never set true here, so it
			// stays true only if it already was.
			if(!customer.isGood())
				totals.allGood = false;
		}
		//----- 前回作成データの完全初期化 Start
		OpenScreen.saveStore.deleteAllSoup();
		// Like the soup delete above, these log deletes run before the network check, so the
		// previous run's data is gone on both branches.
		OpenScreen.saveStore.deleteCustomerActionLogs();
		OpenScreen.saveStore.deleteCustomerLogs();
		//----- 前回作成データの完全初期化 END

		totals.gold = 0;
		// gold is zeroed above and exp and stars here, so sums from an earlier tap on the same
		// shared totals are not carried into this one.
		totals.exp = 0;
		totals.stars = 0;
		// In a debuggable build the saved exp is scaled by 10000, so 3 exp is stored as 30000;
		// release builds keep whatever multiplier the totals already had.
		if(AdRemovalChecker.isDebuggable(totals.owner.getApplicationContext()))
			totals.expMultiplier = 10000;
		Iterator itr2 = OpenScreen.orderList.iterator();
		Customer current = null;
		while(itr2.hasNext())
		{
			current = (Customer)itr2.next();
			if(!current.isGood())
				totals.allGood = false;
		}

		// connectable is true only when an active network exists and reports connected; a null
		// active network counts as offline.
		boolean connectable = false;
		android.net.NetworkInfo networkinfo = ((android.net.ConnectivityManager)OpenScreen.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if(networkinfo != null)
		{
			if(networkinfo.isConnected())
				connectable = true;
			else
				connectable = false;
		} else
		{
			connectable = false;
		}
		if(connectable)
		{
			if(totals.allGood)
			{
				boolean dropRecipe = false;
				// A recipe id of 0 skips the insert, and the drop toast appears only when
				// insertRecipeIfAbsent returns true.
				int recipeId = OpenScreen.gameStore.pickStageRecipe(OpenScreen.stageId);
				if(recipeId != 0)
					dropRecipe = OpenScreen.saveStore.insertRecipeIfAbsent(recipeId);
				if(dropRecipe)
				{
					// Column 3 of recipeData is passed to getString as the recipe's name resource;
					// the toast reads drop1 text, then the name, then drop2 text.
					String recipeName = OpenScreen.appContext.getResources().getString(OpenScreen.recipeData[recipeId][3]);
					OpenScreen.toast = Toast.makeText(OpenScreen.appContext, (new StringBuilder(String.valueOf(OpenScreen.appContext.getResources().getString(R.string.open_get_recipe_drop1)))).append(recipeName).append(OpenScreen.appContext.getResources().getString(R.string.open_get_recipe_drop2)).toString(), Toast.LENGTH_SHORT);
					OpenScreen.toast.show();
				}
			}
			Customer served;

			// Every customer in orderList adds to the sums, and every message line of that
			// customer is checked for a drop item.
			Iterator itr3 = OpenScreen.orderList.iterator();
			while(itr3.hasNext()) 
			{
				served = (Customer)itr3.next();
				totals.gold += served.getTotalGold();
				totals.exp += served.getTotalExp();
				totals.stars += served.getStar();
				CustomerLine line;
				Iterator itrLine = served.messages.iterator();
				while(itrLine.hasNext()) 
				{
					line = (CustomerLine)itrLine.next();
					int dropDashi = line.getDropItem();
					// A positive drop id inserts one unit, limited by inventoryCapacity. When the
					// insert fails, the store-full toast is shown and the item is not added.
					if(dropDashi > 0)
					{
						boolean drop = OpenScreen.saveStore.insertDashi(dropDashi, 1, totals.owner.inventoryCapacity, OpenScreen.dashiData[dropDashi][3]);
						if(!drop)
						{
							OpenScreen.toast = Toast.makeText(OpenScreen.appContext, OpenScreen.appContext.getResources().getString(R.string.toast_store_full), Toast.LENGTH_SHORT);
							OpenScreen.toast.show();
						}
					}
				}

			}

			SoupDatabaseHelper.getInstance(OpenScreen.appContext);
			// Status index 4 gains gold and index 5 gains scaled exp, then both are saved.
			// playerStatus takes the saved row, so checkLevelUp keeps the new gold; the toast
			// shows unscaled exp.
			int status[] = SoupDatabaseHelper.loadStatus();
			status[4] += totals.gold;
			status[5] += totals.exp * totals.expMultiplier;
			// Stars are never written into status; a positive count is only passed to
			// showTapjoyOffers, before the status is saved.
			if(totals.stars > 0)
				OpenScreen.showTapjoyOffers(totals.stars);
			SoupDatabaseHelper.saveStatus(status);
			OpenScreen.playerStatus = status;
			OpenScreen.checkLevelUp();
			// With gold 50 and exp 0 the toast reads "50 Gold GET!!"; with gold 0 and exp 12 it
			// reads "\n12 Exp GET!!" with a leading line break; with both at zero no toast is
			// shown.
			String msg = "";
			if(totals.gold > 0)
				msg = (new StringBuilder(String.valueOf(msg))).append(totals.gold).append(" Gold GET!!").toString();
			if(totals.exp > 0)
				msg = (new StringBuilder(String.valueOf(msg))).append("\n").append(totals.exp).append(" Exp GET!!").toString();
			if(!msg.equals(""))
			{
				OpenScreen.toast = Toast.makeText(OpenScreen.appContext, msg, Toast.LENGTH_LONG);
				OpenScreen.toast.show();
			}
			Intent intent = new Intent(totals.owner.getApplication(), ZairyoScreen.class);
			// FLAG_ACTIVITY_CLEAR_TOP, so activities above ZairyoScreen are closed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			totals.owner.startActivity(intent);
			// finish comes before overridePendingTransition, so the slide animation applies to
			// this switch of screens.
			totals.owner.finish();
			totals.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else
		{
			// The offline dialog is built on totals.owner.activity, not on the application context
			// used for toasts.
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(totals.owner.activity);
			builder.setTitle(OpenScreen.appContext.getResources().getString(R.string.open_close_continue));
			builder.setMessage(OpenScreen.appContext.getResources().getString(R.string.open_close_cantconnest));
			// Both buttons get the same totals, so whichever listener runs sees the allGood value
			// and zeroed sums set above.
			builder.setPositiveButton(totals.owner.getString(R.string.button_ok), new RewardConfirmListener(totals));
			builder.setNegativeButton(totals.owner.getString(R.string.button_cancel), new RewardCancelListener(totals));
			builder.create();
			builder.show();
		}
	}

	final CustomerListAdapter customerListAdapter;
}
