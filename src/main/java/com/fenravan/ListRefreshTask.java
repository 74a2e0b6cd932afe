/*
 * Refreshes OpenScreen once a second and reschedules itself. Under a lock on the shared orderList,
 * it activates each inactive Customer whose date text sorts at or before the current time,
 * formatted with screen.dateFormat. If any customer was activated, it rebuilds customerAdapter
 * from the ready orders, reattaches it, restores the scroll offset and smooth-scrolls one row
 * further. Any exception is printed and swallowed, and the task posts itself again through
 * delayHandler while OpenScreen.visible is true.
 */
package com.fenravan;

import android.widget.ExpandableListView;

import java.util.Date;
import java.util.Iterator;

final class ListRefreshTask implements Runnable
{
	final OpenScreen screen;

	ListRefreshTask(final OpenScreen screen)
	{
		this.screen = screen;
	}

	public final void run()
	{
		try
		{
			boolean activated = false;
			boolean lastActivated = false;
			synchronized (OpenScreen.orderList)
			{
				final Iterator iterator;
				for (iterator = OpenScreen.orderList.iterator(); iterator.hasNext();)
				{
					Customer customer = (Customer)iterator.next();
					String targetTime = customer.getDateText();
					final java.util.Date currentTime = new Date();
					String now = screen.dateFormat.format(currentTime);
					// targetTime and now are compared as strings, so the order holds only while
					// dateFormat yields fixed-width fields running from the largest unit down.
					if (!customer.isActive() && targetTime.compareTo(now) <= 0)
					{
						customer.setActive(true);
						activated = true;
						int len = OpenScreen.orderList.size();
						if (customer.id == len - 1)
							lastActivated = true;
					}
				}
			}

			if (activated)
			{
				OpenScreen.customerAdapter = new CustomerListAdapter(OpenScreen.appContext, screen.getReadyOrders(), screen.getReadyOrderDetails(), screen.collectTotals, screen.returnTotals);
				OpenScreen.customerAdapter.notifyDataSetChanged();
				int viewPos = OpenScreen.customerList.getFirstVisiblePosition();
				int viewTop = OpenScreen.customerList.getChildAt(0) == null ? 0 : OpenScreen.customerList.getChildAt(0).getTop();

				OpenScreen.customerList.getSelectedItemPosition();

				OpenScreen.customerList.setAdapter(OpenScreen.customerAdapter);
				OpenScreen.customerList.setSelectionFromTop(viewPos, viewTop);

				final ExpandableListView expList = screen.getExpandableListView();
				viewPos++;
				expList.smoothScrollToPosition(viewPos);

				if (lastActivated)
				{
					OpenScreen.customerList.getCount();
					OpenScreen.orderList.size();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (OpenScreen.visible)
			screen.delayHandler.postDelayed(screen.refreshTask, 1000L);
	}
}
