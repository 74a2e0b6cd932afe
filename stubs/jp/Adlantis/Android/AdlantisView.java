/*
 * Stand-in for Adlantis's banner view (jp.Adlantis.Android), an ad service that is not rebuilt
 * here: a view that shows nothing.
 */
package jp.Adlantis.Android;

import android.content.Context;
import android.view.View;

public class AdlantisView extends View {
	public AdlantisView(Context context) {
		super(context);
	}
}
