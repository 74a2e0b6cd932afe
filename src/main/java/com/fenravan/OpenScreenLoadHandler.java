/*
 * Runs when OpenScreen's load posts a message. It dismisses the progress dialog, binds a new
 * customer adapter and then records the session in saveStore. Action log rows for each customer
 * are inserted inside one transaction, summary rows replace the customer logs, and player and
 * stage counters are increased before markScreenReady. An IllegalArgumentException inside the try
 * clears the soup and customer log tables, then returns to ZairyoScreen with CLEAR_TOP and
 * finishes this screen.
 */
package com.fenravan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

final class OpenScreenLoadHandler extends Handler
{
	final OpenScreen screen;

	OpenScreenLoadHandler(final OpenScreen screen)
	{
		this.screen = screen;
	}

	public final void handleMessage(Message msg)
	{
		try
		{
			screen.progressDialog.dismiss();
			OpenScreen.customerAdapter = new CustomerListAdapter(screen, screen.getReadyOrders(), screen.getReadyOrderDetails(), screen.collectTotals, screen.returnTotals);
			OpenScreen.customerList.setAdapter(OpenScreen.customerAdapter);
			String summaryRows[][] = new String[OpenScreen.orderList.size()][7];
			int i = 0;
			Iterator iterator;
			OpenScreen.saveStore.beginTransaction();
			try
			{
				for (iterator = OpenScreen.orderList.iterator(); iterator.hasNext();)
				{
					Customer customer = (Customer)iterator.next();
					String summary[] = customer.getSummaryFields();
					for (int j = 0; j < 7; j++)
						summaryRows[i][j] = summary[j];

					customer.messages.size();
					String messageRows[][] = customer.getMessageRows();

					OpenScreen.saveStore.insertCustomerActionLogs(messageRows);
					i++;
				}
			}
			finally
			{
				// Because endTransaction is in a finally block, the transaction is ended even when
				// an insert throws, before the exception reaches the outer catch.
				OpenScreen.saveStore.endTransaction();
			}

			OpenScreen.saveStore.replaceCustomerLogs(summaryRows);
			boolean allGood = true;
			for (iterator = OpenScreen.orderList.iterator(); iterator.hasNext();)
			{
				Customer customer = (Customer)iterator.next();
				if (!customer.isGood())
					allGood = false;
			}

			// A new record starts at clear_count 0: the good run is counted once, below.
			OpenScreen.saveStore.ensureStageRecord(OpenScreen.stageId, false);
			int totalGold = 0;
			int totalStar = 0;
			for (iterator = OpenScreen.orderList.iterator(); iterator.hasNext();)
			{
				Customer customer = (Customer)iterator.next();
				totalGold += customer.getTotalGold();
				customer.getTotalExp();
				totalStar += customer.getStar();
			}

			OpenScreen.saveStore.addToStatusColumn(OpenScreen.playerStatus[0], "soup_count", 1);
			// The customer count adds orderList.size() - 2; for example, 7 orders add 5, and the
			// same amount is added to stageStats[2].
			OpenScreen.saveStore.addToStatusColumn(OpenScreen.playerStatus[0], "customer_count", OpenScreen.orderList.size() - 2);

			int stageStats[] = OpenScreen.saveStore.loadStageRecord(OpenScreen.stageId);
			stageStats[2] += OpenScreen.orderList.size() - 2;
			stageStats[3] += totalGold;
			stageStats[4] += totalStar;
			// Indices 5 and 6 grow only when every customer isGood and index 5 is under 100, so
			// index 5 stops at 100.
			if (allGood && stageStats[5] < 100)
			{
				stageStats[6]++;
				stageStats[5]++;
			}

			OpenScreen.saveStore.saveStageRecord(stageStats);

			OpenScreen.markScreenReady();
		}
		catch (IllegalArgumentException e)
		{
			OpenScreen.saveStore.deleteAllSoup();
			OpenScreen.saveStore.deleteCustomerActionLogs();
			OpenScreen.saveStore.deleteCustomerLogs();
			Intent intent = new Intent(screen.getApplication(), ZairyoScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			screen.startActivity(intent);
			screen.finish();
			screen.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			e.printStackTrace();
		}
	}
}
