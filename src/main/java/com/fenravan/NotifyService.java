/*
 * Sets up a delayed check after each start and shows soup-complete or shop-closed alerts. onStart
 * reads the two preference flags and the interval and notifyType extras, sets endTime to now plus
 * interval seconds, and posts a NotifyCheckTask on a Handler one second later. The static fields
 * are shared with that task and the rest of the app, so onStart must run before the static alert
 * helpers, which read appContext. Each helper posts a status bar notification when another app is
 * on top, otherwise a toast and the default notification sound.
 */
package com.fenravan;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

public class NotifyService extends Service {
public static  int state;
public static boolean running = false;
public static boolean notified = false;
	public static NotificationManager notificationManager;
	Runnable task;
	Handler handler;
	/**
	 * Deadline set in onStart. For example, an interval of 180 gives the current time plus three
	 * minutes. It is static so code outside this instance can read it.
	 */
	static Calendar endTime;
	static boolean notifySoup = false;
	static boolean notifySoldOut = false;
	/**
	 * Set only in onStart. isAppForeground and the toast branches dereference it, so calling them
	 * before any start throws NullPointerException.
	 */
	static Context appContext;
	private static int interval = 0;
	static int notifyType = 0;
	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent,int startId) {
		appContext = this.getApplicationContext();
		SharedPreferences sp = getSharedPreferences("pref",Context.MODE_PRIVATE);
		notifySoup = sp.getBoolean("notify_soup",false);
		notifySoldOut = sp.getBoolean("notify_sold_out",false);
		state = 1;
		// A null intent is replaced with an empty one so that getIntExtra below returns the
		// default 0 instead of throwing.
		if(intent == null){
			intent = new Intent(this,NotifyService.class);
		}
		super.onStart(intent,startId);
		// When the extra is absent the interval is 0, so endTime equals the start time.
		interval = intent.getIntExtra("interval", 0);
		notifyType = intent.getIntExtra("notifyType", 0);
		Log.d("NotifyService","interval:" + interval + " notifyType:" + notifyType);
		endTime = Calendar.getInstance();
		endTime.add(Calendar.SECOND, interval);
		// A check still scheduled from an earlier start stops, so only the new one polls.
		if(handler != null)
			handler.removeCallbacks(task);
		handler = new Handler();
		task = new NotifyCheckTask(this);
		// The first check runs one second after the start, on the looper of the thread that called
		// onStart.
		handler.postDelayed(task,1000);
		running = true;
		Log.d(" ","start service2");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d("NotifyService","通知サービス　onCreate()");
	}

	@Override
	public void onDestroy() {
		Log.d("NotifyService","通知サービス　onDestroy()");
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// Posts a status bar notification when the app is in the background, otherwise shows a toast and plays the notification sound
	@SuppressWarnings("deprecation")
	static void showSoupCompleteNotification(NotifyService service) {
		if (!isAppForeground()) {
			Notification notification = new Notification();
			// AUTO_CANCEL clears the entry when it is tapped. ONLY_ALERT_ONCE keeps a repost under
			// the same id from sounding again while the entry is still shown.
			notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.icon = R.drawable.icon;
			notification.tickerText = service.getResources().getString(R.string.action_soup_complete);
			notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getActivity(service, 0,
					new Intent(service.getApplicationContext(), MainActivity.class), 0);
			notification.setLatestEventInfo(service.getApplicationContext(),
					service.getResources().getString(R.string.app_name),
					service.getResources().getString(R.string.action_soup_complete), pendingIntent);
			// Both helpers use id 1, so a shop-closed notification replaces an unread
			// soup-complete one instead of stacking.
			notificationManager.notify(1, notification);
			notified = true;
		} else {
			Toast.makeText(appContext, appContext.getResources().getString(R.string.action_soup_complete), Toast.LENGTH_LONG).show();
			// Playback errors are caught and printed, including a null from getRingtone, so the
			// caller continues after a failed sound.
			try {
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				RingtoneManager.getRingtone(service.getApplicationContext(), uri).play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Same as above, for the shop-closed message
	@SuppressWarnings("deprecation")
	static void showShopClosedNotification(NotifyService service) {
		if (!isAppForeground()) {
			Notification notification = new Notification();
			notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.icon = R.drawable.icon;
			notification.tickerText = service.getResources().getString(R.string.open_closed);
			notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getActivity(service, 0,
					new Intent(service.getApplicationContext(), MainActivity.class), 0);
			notification.setLatestEventInfo(service.getApplicationContext(),
					service.getResources().getString(R.string.app_name),
					service.getResources().getString(R.string.open_closed), pendingIntent);
			notificationManager.notify(1, notification);
			notified = true;
		} else {
			Toast.makeText(appContext, appContext.getResources().getString(R.string.open_closed), Toast.LENGTH_LONG).show();
			try {
				Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				RingtoneManager.getRingtone(service.getApplicationContext(), uri).play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * getRunningTasks(1) asks for just the most recent task. Its top activity's package is
	 * compared with this app's package, so any activity of this app on top counts as foreground.
	 */
	static boolean isAppForeground(){
		ActivityManager manager = (ActivityManager)appContext.getSystemService(ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = manager.getRunningTasks(1);
		Log.d("topActivity","CURRENT Activity ::"
				+ list.get(0).topActivity.getClassName());

		ComponentName componentInfo = list.get(0).topActivity;
		componentInfo.getPackageName();
		if (componentInfo.getPackageName().equals(appContext.getPackageName())) {
			return true;
		}
		return false;
	}

}
