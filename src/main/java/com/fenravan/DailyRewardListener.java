package com.fenravan;

import android.util.Log;

/**
 * Receives the daily reward ad callbacks for ZairyoScreen.
 */
final class DailyRewardListener implements com.tapjoy.TapjoyDailyRewardAdNotifier {

	ZairyoScreen screen;
	
	DailyRewardListener(ZairyoScreen screen){
		this.screen = screen;
	}
	
	// failed ------------------------------------------------------------
	/** Called when the Daily Reward ad request failed.
	* @param error Status code signifying the reason for the failed request.
	*/
	@Override
	public void getDailyRewardAdResponseFailed(int error) {
		// Codes other than 1 to 3 log an empty reason.
		String errorReason = "";
		switch (error) {
		case 1:
		    errorReason = "No Daily Reward ads available";
		    break;
		case 2:
		    errorReason = "Daily Reward ad network error.";
		    break;
		case 3:
		    errorReason = "Daily Reward ad server error";
		    break;
		}
			
			Log.e("ZairyoScreen","getDailyRewardAdResponseFailed() " + errorReason);
	}

	// Got ready ---------------------------------------------------------
	/** Called when a Daily reward ad is ready.
	*/
	@Override
	public void getDailyRewardAdResponse() {
		com.tapjoy.TapjoyConnect.getTapjoyConnectInstance();
		com.tapjoy.TapjoyConnect.showDailyRewardAd();
	}
}
