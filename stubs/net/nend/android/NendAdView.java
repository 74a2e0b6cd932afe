/*
 * Stand-in for nend's banner view (net.nend.android), an ad service that is not rebuilt here:
 * a view that shows nothing.
 */
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View {
	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
	}
}
