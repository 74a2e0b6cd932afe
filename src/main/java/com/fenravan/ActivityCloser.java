/*
 * Finishes the AkutoriActivity given to its constructor as soon as any broadcast reaches this
 * receiver, whatever the intent holds.
 */
package com.fenravan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

//受信時にActivityを終了するレシーバ
final class ActivityCloser extends BroadcastReceiver {
	final AkutoriActivity activity;

	ActivityCloser(AkutoriActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.v("BaitActivity", "onReceive()");
		activity.finish();
	}
}
