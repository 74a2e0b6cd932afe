/*
 * Polls every 5 s while NotifyService.running is true. Once the current time is after endTime,
 * type 1 shows the soup-complete notification and type 2 the shop-closed one, and each clears
 * running to stop the reposting; any other type keeps polling.
 */
package com.fenravan;

import java.util.Calendar;

final class NotifyCheckTask implements Runnable
{
	final NotifyService service;

	NotifyCheckTask(final NotifyService service)
	{
		this.service = service;
	}

	public final void run()
	{
		Calendar now = Calendar.getInstance();

		if (now.compareTo(NotifyService.endTime) > 0)
		{
			switch (NotifyService.notifyType)
			{
			case 1:
				NotifyService.showSoupCompleteNotification(service);
				NotifyService.running = false;
				break;
			case 2:
				NotifyService.showShopClosedNotification(service);
				NotifyService.running = false;
				break;
			default:
				break;
			}
		}

		if (NotifyService.running)
			service.handler.postDelayed(this, 5000L);
	}
}
