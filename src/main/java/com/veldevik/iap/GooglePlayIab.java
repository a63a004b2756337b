/*
 * Does all its work through its "iap_purchase" handler, which joins NativeMsgHandler's map as soon
 * as the plugin is built. Its lifecycle methods are empty and it never consumes back. A purchase
 * answers {"purchased": true} only when the sku maps to a pack for the default locale's country
 * and billing reports it paid.
 */
package com.veldevik.iap;

import android.content.Intent;

import com.android.vending.billing.PlayBilling;
import com.eldezo.buffaloslots.Slots;
import com.veldevik.NativeMsgHandler;
import com.veldevik.Plugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Plugin that buys coin and gem packs through Google Play billing.
 */
public class GooglePlayIab implements Plugin {

	/**
	 * This field is built with each GooglePlayIab, so the newest instance's handler replaces an
	 * earlier one's for "iap_purchase".
	 */
	private NativeMsgHandler Handler_Purchase = new NativeMsgHandler("iap_purchase") {
		@Override
		public JSONObject onMessage(JSONObject json) throws JSONException {
			// Only a pack sold in the device's marketplace is bought; any other answers false.
			GoogleIabSku pack = GoogleIabSku.fromSku(json.getString("sku"), Locale.getDefault().getCountry());
			boolean purchased = pack != null && PlayBilling.purchase(Slots.getInstance(), pack.getSku());
			return new JSONObject().put("purchased", purchased);
		}
	};

	@Override
	public String getName() {
		return "iap";
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
