package com.fenravan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

//----- お客さん帰宅時にタップされて帰った場合の処理 Start
final class CollectRewardsClickListener implements View.OnClickListener
{

	CollectRewardsClickListener(final CustomerListAdapter customerListAdapter)
	{
		this.customerListAdapter = customerListAdapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onClick(View view)
	{
		// Ends the round. It wipes the soup and customer logs, and when online it credits rewards
		// and drops before moving to ZairyoScreen; offline it asks via a dialog.
		RewardTotals access_cal = customerListAdapter.openState;
		Iterator itr = OpenScreen.orderList.iterator();
		Customer tempCus = null;
		while(itr.hasNext())
		{
			tempCus = (Customer)itr.next();
			// Any customer failing isGood clears ok. ok is never set true here, so it stays true
			// only if it already was.
			if(!tempCus.isGood())
				access_cal.enabled = false;
		}
		//----- 前回作成データの完全初期化 Start
		OpenScreen.saveStore.deleteAllSoup();
		OpenScreen.saveStore.deleteCustomerActionLogs();
		OpenScreen.saveStore.deleteCustomerLogs();
		//----- 前回作成データの完全初期化 END

		access_cal.gold = 0;
		access_cal.exp = 0;
		access_cal.itemCount = 0;
		// When the check passes the multiplier is 10000; otherwise it keeps its prior value. For
		// example, exp 3 adds 30000 to status[5].
		if(AdRemovalChecker.isDebuggable(access_cal.owner.getApplicationContext()))
			access_cal.expMultiplier = 10000;
		Iterator itr2 = OpenScreen.orderList.iterator();
		Customer cur_cus = null;
		while(itr2.hasNext())
		{
			cur_cus = (Customer)itr2.next();
			if(!cur_cus.isGood())
				access_cal.enabled = false;
		}

		boolean connectable = false;
		// Only a non-null, connected active network counts as online.
		android.net.NetworkInfo networkinfo = ((android.net.ConnectivityManager)OpenScreen.appContext.getSystemService("connectivity")).getActiveNetworkInfo();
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
			if(access_cal.enabled)
			{
				boolean dropRecipe = false;
				// A recipe drops only when every customer was good. recipeId 0 means no recipe,
				// and the toast appears only when the insert returns true.
				int recipeId = OpenScreen.gameStore.pickStageRecipe(OpenScreen.stageId);
				if(recipeId != 0)
					dropRecipe = OpenScreen.saveStore.insertRecipeIfAbsent(recipeId);
				if(dropRecipe)
				{
					String recipeName = OpenScreen.appContext.getResources().getString(OpenScreen.recipeData[recipeId][3]);
					OpenScreen.toast = Toast.makeText(OpenScreen.appContext, (new StringBuilder(String.valueOf(OpenScreen.appContext.getResources().getString(R.string.open_get_recipe_drop1)))).append(recipeName).append(OpenScreen.appContext.getResources().getString(R.string.open_get_recipe_drop2)).toString(), 0);
					OpenScreen.toast.show();
				}
			}
			Customer cus;

			Iterator itr3 = OpenScreen.orderList.iterator();
			while(itr3.hasNext()) 
			{
				cus = (Customer)itr3.next();
				access_cal.gold += cus.getTotalGold();
				access_cal.exp += cus.getTotalExp();
				access_cal.itemCount += cus.getStar();
				CustomerLine cusLine;
				Iterator itrLine = cus.messages.iterator();
				while(itrLine.hasNext()) 
				{
					cusLine = (CustomerLine)itrLine.next();
					int dropDashi = cusLine.getDropItem();
					// A positive drop id inserts one unit, limited by inventoryCapacity. When the
					// insert fails, the store-full toast is shown and the item is not added.
					if(dropDashi > 0)
					{
						boolean drop = OpenScreen.saveStore.insertDashi(dropDashi, 1, access_cal.owner.inventoryCapacity, OpenScreen.dashiData[dropDashi][3]);
						if(!drop)
						{
							OpenScreen.toast = Toast.makeText(OpenScreen.appContext, OpenScreen.appContext.getResources().getString(R.string.toast_store_full), 0);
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
			status[4] += access_cal.gold;
			status[5] += access_cal.exp * access_cal.expMultiplier;
			if(access_cal.itemCount > 0)
				OpenScreen.showTapjoyOffers(access_cal.itemCount);
			SoupDatabaseHelper.saveStatus(status);
			OpenScreen.playerStatus = status;
			OpenScreen.checkLevelUp();
			String msg = "";
			if(access_cal.gold > 0)
				msg = (new StringBuilder(String.valueOf(msg))).append(access_cal.gold).append(" Gold GET!!").toString();
			if(access_cal.exp > 0)
				msg = (new StringBuilder(String.valueOf(msg))).append("\n").append(access_cal.exp).append(" Exp GET!!").toString();
			if(!msg.equals(""))
			{
				OpenScreen.toast = Toast.makeText(OpenScreen.appContext, msg, 1);
				OpenScreen.toast.show();
			}
			Intent intent = new Intent(access_cal.owner.getApplication(), ZairyoScreen.class);
			// 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so activities above ZairyoScreen are closed.
			intent.setFlags(0x4000000);
			access_cal.owner.startActivity(intent);
			access_cal.owner.finish();
			access_cal.owner.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else
		{
			// The deletions above have already run. No reward is saved here; the dialog listeners
			// handle both choices.
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(access_cal.owner.activity);
			builder.setTitle(OpenScreen.appContext.getResources().getString(R.string.open_close_continue));
			builder.setMessage(OpenScreen.appContext.getResources().getString(R.string.open_close_cantconnest));
			builder.setPositiveButton(access_cal.owner.getString(R.string.button_ok), new RewardConfirmListener(access_cal));
			builder.setNegativeButton(access_cal.owner.getString(R.string.button_cancel), new RewardCancelListener(access_cal));
			builder.create();
			builder.show();
		}
	}

	final CustomerListAdapter customerListAdapter;
}
