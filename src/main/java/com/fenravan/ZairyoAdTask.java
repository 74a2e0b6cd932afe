/*
 * Decides whether the ingredient screen shows a banner ad. It opens a helper stored in
 * screen.storeHelper and counts soup_remove_ad rows. It adds an AdMob banner to the
 * ad_zairyoscreen frame only when isDebuggable reports false and no such row exists. Because it
 * adds a view, it has to run on the UI thread.
 */
package com.fenravan;

import android.database.Cursor;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.fenravan.util.DatabaseHelper;

/*
 * 材料場面:広告表示
 */
final class ZairyoAdTask implements Runnable {

	ZairyoScreen screen;
	
	ZairyoAdTask(ZairyoScreen screen) {
		this.screen = screen;
	}

	/**
	 * Opens storeHelper to check the soup_remove_ad record. The helper is closed at the end
	 * whether or not a banner is shown.
	 */
	public final void run() {

		this.screen.storeHelper = new DatabaseHelper(this.screen.appContext);
		boolean remove;
		Cursor cursor = this.screen.storeHelper.query("soup_remove_ad");
		Log.e("ZairyoScreen", "広告表示：" + cursor.getCount());
		// Any row at all turns the banner off; the exact count does not matter.
		if (cursor.getCount() != 0) {
			remove = true;
		} else {
			remove = false;
		}
		cursor.close();
		// 広告表示
		if (!AdRemovalChecker.isDebuggable(screen.getApplicationContext())) {
			if (!remove) {
				String LOG_TAG = getClass().getSimpleName();
				Log.e(LOG_TAG, "Debug Build");

				// AdMobの広告生成
				AdView adMobView;
				adMobView = new AdView(screen, AdSize.BANNER,
						"YOUR_ADMOB_PUBLISHER_ID");
				// 広告をバインド
				FrameLayout layout;
				layout = (FrameLayout) this.screen.findViewById(R.id.ad_zairyoscreen);
				layout.addView(adMobView);

				AdRequest adObj = new AdRequest();
				adMobView.loadAd(adObj);
			}
		}
		this.screen.storeHelper.close();
	}
}
