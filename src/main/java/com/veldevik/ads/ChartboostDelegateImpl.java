/*
 * Overrides only the display and dismiss callbacks and logs each under the CHARTBOOST tag with its
 * location name; SlotsTest looks for these exact messages, so changing the text breaks it.
 */
package com.veldevik.ads;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Logs each Chartboost interstitial as it is displayed and dismissed.
 */
public class ChartboostDelegateImpl extends ChartboostDelegate {
	public static final String TAG = "CHARTBOOST";

	@Override
	public void didDisplayInterstitial(String location) {
		Log.i(TAG, "interstitial " + location + " did display");
	}

	@Override
	public void didDismissInterstitial(String location) {
		Log.i(TAG, "interstitial " + location + " did dismiss");
	}
}
