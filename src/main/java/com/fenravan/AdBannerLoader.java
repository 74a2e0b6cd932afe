/*
 * Runnable that opens a DatabaseHelper on the activity, counts the rows returned by the
 * soup_remove_ad query, and adds an AdMob banner to the ad_parent frame only when the build is not
 * debuggable and that count is zero; the helper is closed at the end.
 */
package com.fenravan;

import android.database.Cursor;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.fenravan.util.DatabaseHelper;

/**
 * 広告表示スレッド
 *
 */
final class AdBannerLoader implements Runnable
{
	final ParentActivity activity;

	AdBannerLoader(ParentActivity activity)
	{
		this.activity = activity;
	}

	// 広告処理開始
	@Override
	public final void run() {

		activity.helper = new DatabaseHelper(ParentActivity.appContext);

		Cursor cursor = activity.helper.query("soup_remove_ad");
		Log.e("ParentActivity", "広告表示："+cursor.getCount());
		// Any stored row turns the banner off, and zero rows allow it.
		boolean isReceiptDataExist = cursor.getCount() != 0;
		cursor.close();
		if(!AdRemovalChecker.isDebuggable(activity.getApplicationContext()) && isReceiptDataExist==false){
			Log.e(getClass().getSimpleName(), "Debug Build");
			// Admobの広告表示
			AdView ad = new AdView(activity, AdSize.BANNER,
					"YOUR_AD_UNIT_ID");
			FrameLayout fr = (FrameLayout) activity.findViewById(R.id.ad_parent);
			fr.addView(ad);
			ad.loadAd(new AdRequest());
		}

		activity.helper.close();
	}
}
