/*
 * Stand-in for the Tapjoy SDK's connection class, TapjoyConnect (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here. It keeps the player's points balance in
 * memory, starting at 0, and answers each request through its listener at once. It has no offers
 * and no ads: those requests answer that none is available.
 */
package com.tapjoy;

import android.content.Context;

public final class TapjoyConnect {

	private static final String CURRENCY = "Points";
	private static final TapjoyConnect instance = new TapjoyConnect();
	private static int balance;

	private TapjoyConnect() {
	}

	/** Connects the app; the stand-in has nothing to connect to. */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/** Reports a completed action; nothing follows from it. */
	public static void actionComplete(String actionId) {
	}

	/** Awards points and answers with the new balance. */
	public static void awardTapPoints(int points, TapjoyAwardPointsNotifier listener) {
		balance += points;
		listener.getAwardPointsResponse(CURRENCY, balance);
	}

	/** Spends points when the balance covers them, else answers the failure. */
	public static void spendTapPoints(int points, TapjoySpendPointsNotifier listener) {
		if (points > balance) {
			listener.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		balance -= points;
		listener.getSpendPointsResponse(CURRENCY, balance);
	}

	/** Asks for a daily reward ad: none is available. */
	public static void getDailyRewardAd(TapjoyDailyRewardAdNotifier listener) {
		listener.getDailyRewardAdResponseFailed(1);
	}

	/** Shows the daily reward ad; there is none. */
	public static void showDailyRewardAd() {
	}

	/** Asks for the balance. */
	public void getTapPoints(TapjoyNotifier listener) {
		listener.getUpdatePoints(CURRENCY, balance);
	}

	/** Registers the earned-points notifier; no offer earns points here. */
	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier listener) {
	}

	/** Registers the video notifier; no video plays here. */
	public void setVideoNotifier(TapjoyVideoNotifier listener) {
	}

	/** Asks for a full-screen ad: none is available. */
	public void getFullScreenAd(TapjoyFullScreenAdNotifier listener) {
		listener.getFullScreenAdResponseFailed(1);
	}

	/** Shows the offer wall; there are no offers. */
	public void showOffers() {
	}

	/** Shows the full-screen ad; there is none. */
	public void showFullScreenAd() {
	}
}
