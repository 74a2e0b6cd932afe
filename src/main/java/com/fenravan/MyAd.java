/*
 * Supplies AdMob mediation custom-event banners, choosing the ad network from the server parameter
 * and handing the created view straight to the banner listener.
 */
package com.fenravan;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import jp.Adlantis.Android.AdlantisView;

import net.nend.android.NendAdView;

public class MyAd implements CustomEventBanner
{
  @Override
  public void requestBannerAd(CustomEventBannerListener listener, 
    Activity activity, String label, String serverParameter,
    AdSize size, MediationAdRequest request)
  {
    Log.v("label",label);
    Log.v("serverParameter",serverParameter);
    // Only "nend" and "adlantis" are recognized; for any other parameter no view is built and the
    // listener is never called.
    if(serverParameter.equals("nend")){
      NendAdView adview = new NendAdView(activity, 0, "YOUR_NEND_API_KEY");
      adview.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      listener.onReceivedAd(adview);
    } else if (serverParameter.equals("adlantis")) {
      AdlantisView adview = new AdlantisView(activity);
      // The fixed 50-unit height is scaled by screen density, so at density 2.0 the banner is 100
      // pixels tall while filling the parent's width.
      float scale = activity.getResources().getDisplayMetrics().density;
      adview.setLayoutParams(new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.FILL_PARENT, (int) (50 * scale)));
      listener.onReceivedAd(adview);
    }
      
  }
}
