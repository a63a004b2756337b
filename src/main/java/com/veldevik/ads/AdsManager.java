/*
 * Wraps the Chartboost SDK as the "ads" plugin, driven by Slots through PluginManager. onCreate
 * captures the current Slots, starts the SDK with the app id and signature, sets full logging and
 * the delegate, and notifies the SDK. Later start, resume, stop and destroy calls pass that same
 * activity on.
 */
package com.veldevik.ads;

import android.content.Intent;

import com.eldezo.buffaloslots.Slots;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.veldevik.NativeMsgHandler;
import com.veldevik.Plugin;

import org.json.JSONObject;

public class AdsManager implements Plugin {

	private static AdsManager instance = null;
	/**
	 * Lazily created shared instance; Slots registers this object rather than a new one.
	 */
	public static AdsManager getInstance() {
		if (instance == null)
			instance = new AdsManager();
		return instance;
	}
	
	/**
	 * Read again at each onCreate, so a Slots that is recreated, as on rotation, replaces the
	 * destroyed one.
	 */
	private Slots currentActivity;
	
	@Override
	public void onCreate() {
		 currentActivity = Slots.getInstance();
		 Chartboost.startWithAppId(currentActivity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");		 
		 Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		 Chartboost.setDelegate(new ChartboostDelegateImpl());
		 Chartboost.onCreate(currentActivity);
	}

	@Override
	public void onStart() {
		 Chartboost.onStart(currentActivity);
	}

	@Override
	public void onResume() {
		 Chartboost.onResume(currentActivity);
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		Chartboost.onStop(currentActivity);
	}

	@Override
	public boolean onBackPressed() {
		// The SDK's answer becomes this plugin's answer and feeds Slots' decision whether to run
		// the default back handling.
		return Chartboost.onBackPressed();
	}

	@Override
	public void onDestroy() {
		Chartboost.onDestroy(currentActivity);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
	}

	@Override
	public String getName() {
		return "ads";
	}
	
	/**
	 * Handles messages named "ads_show", passing the int "type" (0 when absent) and returning no
	 * reply.
	 */
	private NativeMsgHandler Handler_ShowAds = new NativeMsgHandler("ads_show") {
		@Override
		public JSONObject onMessage(JSONObject json) {
			onShowAds(json.optInt("type"));
			return null;
		}	
	};
	
	/**
	 * Shows an interstitial at the "Leaderboard" location.
	 */
	public void onShowAds(int type) {
			Chartboost.showInterstitial("Leaderboard");
	}
	
}
