package com.fenravan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static checks of the device and the build: automatic time, the debuggable flag and the time
 * left until a saved "yyyy-MM-dd HH:mm:ss" local time.
 */
final class AdRemovalChecker {

	private AdRemovalChecker() {
	}

	/** True when the device sets its clock automatically (Settings.Global.AUTO_TIME is 1). */
	static boolean isAutoTimeEnabled(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
	}

	/** True for a debuggable build of the app. */
	static boolean isDebuggable(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** The local time as SQLite's datetime('now','localtime') writes it, or null when unreadable. */
	static Date parseDate(String text) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/** Seconds from now until the given local time; negative once it has passed. */
	static long timeUntil(String text) {
		Date date = parseDate(text);
		if (date == null) {
			return 0;
		}
		return (date.getTime() - System.currentTimeMillis()) / 1000;
	}
}
