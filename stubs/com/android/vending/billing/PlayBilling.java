// Stand-in for Google Play's billing service: every purchase answers unpaid. Only tests set paid.
package com.android.vending.billing;

import android.app.Activity;

public class PlayBilling {
	public static boolean paid = false;

	/** Returns whether the purchase of the product id was paid. */
	public static boolean purchase(Activity activity, String sku) {
		return paid;
	}
}
