// Stand-in for the Chartboost ad SDK's delegate: the callbacks that the app overrides.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
	public void didDisplayInterstitial(String location) {
	}

	public void didDismissInterstitial(String location) {
	}
}
