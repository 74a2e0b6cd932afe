/*
 * Stand-in for the Tapjoy SDK's build-renamed connection class (com.tapjoy), an ad and
 * virtual-currency service that is not rebuilt here. It keeps the player's points balance in
 * memory, starting at 0, and answers each request through its listener at once. It has no offers
 * and no ads: those requests answer that none is available.
 */
package com.tapjoy;

import android.content.Context;

public final class h {

	private static final String CURRENCY = "Points";
	private static final h instance = new h();
	private static int balance;

	private h() {
	}

	/** Connects the app; the stand-in has nothing to connect to. */
	public static void a(Context context, String appId, String secretKey) {
	}

	public static h a() {
		return instance;
	}

	/** Reports a completed action; nothing follows from it. */
	public static void a(String actionId) {
	}

	/** Awards points and answers with the new balance. */
	public static void a(int points, g listener) {
		balance += points;
		listener.a(CURRENCY, balance);
	}

	/** Spends points when the balance covers them, else answers the failure. */
	public static void a(int points, aj listener) {
		if (points > balance) {
			listener.b("Balance too low");
			return;
		}
		balance -= points;
		listener.c(CURRENCY, balance);
	}

	/** Asks for a daily reward ad: none is available. */
	public static void a(q listener) {
		listener.a(1);
	}

	/** Shows the daily reward ad; there is none. */
	public static void e() {
	}

	/** Asks for the balance. */
	public void a(ai listener) {
		listener.b(CURRENCY, balance);
	}

	/** Registers the earned-points notifier; no offer earns points here. */
	public void a(v listener) {
	}

	/** Registers the video notifier; no video plays here. */
	public void a(ap listener) {
	}

	/** Asks for a full-screen ad: none is available. */
	public void a(ab listener) {
		listener.b(1);
	}

	/** Shows the offer wall; there are no offers. */
	public void b() {
	}

	/** Shows the full-screen ad; there is none. */
	public void c() {
	}
}
