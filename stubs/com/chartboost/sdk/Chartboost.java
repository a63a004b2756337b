// Stand-in for the Chartboost ad SDK: an interstitial is "shown" with no ad content, and the
// delegate hears of its display and its dismissal by back press. It shows on the activity that
// Chartboost last started on, and not at all on a destroyed one.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {
	private static ChartboostDelegate delegate;
	private static String shownLocation;
	private static Activity host;

	/**
	 * Ignores the app id and signature, which the Chartboost SDK uses to start its session.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
		host = activity;
	}

	public static void onResume(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void showInterstitial(String location) {
		if (host.isDestroyed())
			return;
		shownLocation = location;
		delegate.didDisplayInterstitial(location);
	}

	/** Closes the interstitial on screen and returns true; returns false when none is shown. */
	public static boolean onBackPressed() {
		if (shownLocation == null)
			return false;
		String location = shownLocation;
		shownLocation = null;
		delegate.didDismissInterstitial(location);
		return true;
	}
}
