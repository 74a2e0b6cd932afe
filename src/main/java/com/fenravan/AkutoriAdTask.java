/*
 * Runs once to read two purchase records and set up the Akutori screen from them. It stores a new
 * helper in activity.purchaseHelper. When the big-net record exists, it enlarges the net through
 * activity.applyBigNet and the shared static AkutoriMySurfaceView.bigNetOwned flag. It adds an
 * AdMob banner to the ad_akutori frame only when isDebuggable reports false and no remove-ad row
 * is found. Because it adds a view, it has to run on the UI thread.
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
 * アクトリ画面：広告表示
 */
final class AkutoriAdTask implements Runnable {

	AkutoriActivity activity;

	AkutoriAdTask(AkutoriActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads purchase records. soup_remove_ad suppresses the banner, and soup_big_net enlarges the
	 * net and sets bigNetOwned to 1.
	 */
	public final void run() {

		// Replaces any helper already held by the activity, and the activity keeps this one after
		// run returns.
		activity.purchaseHelper = new DatabaseHelper(activity.appContext);
		Cursor cursor;
		boolean remove;
		cursor = activity.purchaseHelper.query("soup_remove_ad");
		Log.e("BaitActivity", "広告表示：" + cursor.getCount());
		if (cursor.getCount() != 0) {
			remove = true;
		} else {
			remove = false;
		}

		// Each cursor is closed before the variable is reused for the next query.
		cursor.close();
		cursor = activity.purchaseHelper.query("soup_big_net");
		Log.e("BaitActivity", "でかい網：" + cursor.getCount());
		if (cursor.getCount() != 0) {
			// 拡張網を追加済み
			activity.applyBigNet();

			AkutoriMySurfaceView.bigNetOwned = 1;

		}

		cursor.close();
		// 広告表示
		if (!AdRemovalChecker.isDebuggable(activity.getApplicationContext())) {
			if (!remove) {
				Log.e(getClass().getSimpleName(), "Debug Build");

				// AdMobの広告生成
				AdView adMobView;
				adMobView = new AdView(activity, AdSize.BANNER,
						"YOUR_ADMOB_PUBLISHER_ID");
				// 広告をバインド
				FrameLayout layout = (FrameLayout) activity.findViewById(R.id.ad_akutori);

				layout.addView(adMobView);

				AdRequest adObj = new AdRequest();
				adMobView.loadAd(adObj);
			}
		}

	}

}
