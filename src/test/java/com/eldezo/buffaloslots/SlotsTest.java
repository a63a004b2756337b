/*
 * Tests the app end to end. Each test starts Slots through Robolectric's full launch, drives it
 * with JSON messages or back presses, and checks the answers, the log lines and the intents the
 * activity started. PluginManager's list, NativeMsgHandler's map and PlayBilling.paid are static
 * and shared by every test in the run. For that reason close destroys any Slots still alive, and
 * tests that replace a handler or set paid put things back in finally.
 */
package com.eldezo.buffaloslots;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.android.vending.billing.PlayBilling;
import com.veldevik.NativeMsgHandler;
import com.veldevik.PluginManager;
import com.veldevik.ads.ChartboostDelegateImpl;
import com.veldevik.ads.TapJoyAdviser;
import com.veldevik.iap.GoogleIabSku;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

/** What the app does, each through Slots started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class SlotsTest {
	/**
	 * Set by start and read by close; it stays null in tests that never start Slots.
	 */
	private ActivityController<Slots> controller;

	private Slots start() {
		// setup runs create, start, postCreate, resume and visible in order, as a real launch
		// does.
		controller = Robolectric.buildActivity(Slots.class).setup();
		return controller.get();
	}

	@After
	public void close() {
		// PluginManager keeps the plugins of a Slots that is not destroyed.
		if (controller != null && !controller.get().isDestroyed())
			controller.pause().stop().destroy();
	}

	private static JSONObject send(String message) throws JSONException {
		return PluginManager.sendMessage(new JSONObject(message));
	}

	/**
	 * Scans every log item under the tag for an exact match; a prefix or substring does not count.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message))
				return true;
		}
		return false;
	}

	/** The mail inside the chooser that the app started last. */
	private static Intent mail(Slots slots) {
		// Takes the oldest unread started activity and throws NullPointerException when nothing
		// was started; the assertions fail unless it is a chooser titled Choose Email Client that
		// wraps a SEND.
		Intent chooser = shadowOf(slots).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Choose Email Client", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		return mail;
	}

	@Test
	public void launchCreatesThePluginsAndFansTheLifecycleOutToThem() {
		Slots slots = start();
		ViewGroup content = slots.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		slots.onActivityResult(1, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		// Every step must be logged for each of the plugins ads, iap and intent in PluginManager's
		// "step name" form, for example "onPause iap".
		for (String step : new String[] { "register", "onCreate", "onStart", "onResume", "onActivityResult",
				"onPause", "onStop", "onDestroy" }) {
			for (String plugin : new String[] { "ads", "iap", "intent" })
				assertTrue(step + " " + plugin, logged(PluginManager.TAG, step + " " + plugin));
		}
		// No plugin named ads.adviser may register through PluginManager.
		assertFalse(logged(PluginManager.TAG, "register ads.adviser"));
		// Destroyed, it forgets its plugins: the next Slots registers fresh ones.
		ShadowLog.clear();
		// With the list empty, fanOut loops over nothing and logs no line, and that empty log is
		// what proves the clear.
		PluginManager.onStart();
		assertTrue(ShadowLog.getLogsForTag(PluginManager.TAG).isEmpty());
	}

	@Test
	public void adsShowShowsTheLeaderboardInterstitialThatTheFirstBackPressCloses() throws JSONException {
		// Recreated, as on rotation: the ads go to the new Slots.
		start();
		// The Chartboost stub shows an ad only on its host, set by its onStart, and returns early
		// on a destroyed one, so the display log below proves the second Slots became the host.
		controller.pause().stop().destroy();
		Slots slots = start();
		// ads_show with type 1 answers an empty object and shows the Leaderboard location.
		assertEquals("{}", send("{\"msg_type\":\"ads_show\",\"type\":1}").toString());
		assertTrue(logged(ChartboostDelegateImpl.TAG, "interstitial Leaderboard did display"));
		// The first press only dismisses the interstitial, so Slots keeps running; the second
		// finds nothing to close and finishes it.
		slots.onBackPressed();
		assertTrue(logged(ChartboostDelegateImpl.TAG, "interstitial Leaderboard did dismiss"));
		assertFalse(slots.isFinishing());
		slots.onBackPressed();
		assertTrue(slots.isFinishing());
	}

	@Test
	public void tapJoyAdviserOpensAndEndsItsSessionWhenAPluginNeedsIt() {
		// Registered before start, so need_tj answers true from the first lifecycle step on.
		new NativeMsgHandler("need_tj") {
			@Override
			public JSONObject onMessage(JSONObject json) throws JSONException {
				return new JSONObject().put("need", true);
			}
		};
		try {
			start();
			assertTrue(logged(TapJoyAdviser.TAG, "Start of Tapjoy session"));
			controller.pause().stop().destroy();
			assertTrue(logged(TapJoyAdviser.TAG, "End of Tapjoy session"));
		} finally {
			// None of the app's plugins answers need_tj, as before this test.
			new NativeMsgHandler("need_tj") {
				@Override
				public JSONObject onMessage(JSONObject json) {
					return null;
				}
			};
		}
	}

	@Test
	public void viewNamesLabelEachTapjoyViewType() {
		TapJoyAdviser adviser = new TapJoyAdviser();
		// Index 2 has no name of its own and falls back to "undefined type: " plus the number; 0,
		// 1, 3 and 4 have fixed labels.
		String[] names = { "offer wall ad", "fullscreen ad", "undefined type: 2", "video ad", "event" };
		for (int type = 0; type < names.length; type++)
			assertEquals(names[type], adviser.getViewName(type));
	}

	@Test
	public void sendMailOpensTheChooserAroundTheMailAndNothingWhenAKeyIsMissing() throws JSONException {
		Slots slots = start();
		// With all three keys present, the mail carries send_to as its single recipient, along
		// with the subject and body.
		send("{\"msg_type\":\"send_mail\",\"send_to\":\"a@b.example\",\"subject\":\"Hi\",\"body\":\"Text\"}");
		Intent mail = mail(slots);
		assertArrayEquals(new String[] { "a@b.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));
		// Dropping body makes the app start nothing; the test does not look at the answer.
		send("{\"msg_type\":\"send_mail\",\"send_to\":\"a@b.example\",\"subject\":\"Hi\"}");
		assertNull(shadowOf(slots).getNextStartedActivity());
	}

	@Test
	public void feedbackMailsSupportWithTheDeviceAndVersion() throws JSONException {
		Slots slots = start();
		send("{\"msg_type\":\"feedback\"}");
		Intent mail = mail(slots);
		assertArrayEquals(new String[] { "support@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// Only the end of the subject is fixed: it must close with the version field, whatever
		// device fields come before it.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("][version:1.0]"));
	}

	@Test
	public void playWithFriendsMailsTheStoreLinkToOneBlankRecipient() throws JSONException {
		Slots slots = start();
		send("{\"msg_type\":\"play_with_friends\"}");
		Intent mail = mail(slots);
		// The recipient array holds one empty string, not zero entries.
		assertArrayEquals(new String[] { "" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.eldezo.buffaloslots"));
	}

	@Test
	public void openInAppStoreOpensTheListingOfEachMethodAndNeedsOne() throws JSONException {
		Slots slots = start();
		String[][] listings = { { "vp", "videopoker" }, { "slots", "slots" }, { "casino", "slots2015" },
				{ "other", "buffaloslots" } };
		for (String[] listing : listings) {
			send("{\"msg_type\":\"open_in_appstore\",\"method\":\"" + listing[0] + "\"}");
			Intent view = shadowOf(slots).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("market://details?id=com.eldezo." + listing[1], view.getDataString());
		}
		// A message without a method throws JSONException out of sendMessage and starts nothing.
		assertThrows(JSONException.class, () -> send("{\"msg_type\":\"open_in_appstore\"}"));
		assertNull(shadowOf(slots).getNextStartedActivity());
	}

	@Test
	public void iapPurchaseBuysOnlyAKnownPackOfTheDevicesMarketplaceWhenPaid() throws JSONException {
		start();
		String purchase = "{\"msg_type\":\"iap_purchase\",\"sku\":\"com.eldezo.buffaloslots.300kcoins\"}";
		// While billing is unpaid, even a known pack answers false.
		assertFalse(send(purchase).getBoolean("purchased"));
		Locale locale = Locale.getDefault();
		// This static flag is shared by the whole run, so finally restores it along with the
		// locale, and later tests see unpaid billing and the original marketplace.
		PlayBilling.paid = true;
		try {
			assertTrue(send(purchase).getBoolean("purchased"));
			// A name that is not a product id finds no pack and answers false even when paid.
			assertFalse(send("{\"msg_type\":\"iap_purchase\",\"sku\":\"COINS_300K\"}").getBoolean("purchased"));
			// DE matches no marketplace of this pack, so the same sku now fails.
			Locale.setDefault(Locale.GERMANY);
			assertFalse(send(purchase).getBoolean("purchased"));
		} finally {
			PlayBilling.paid = false;
			Locale.setDefault(locale);
		}
	}

	@Test
	public void fromSkuMatchesTheProductIdAndMarketplace() {
		// fromSku needs both the full product id and one of the pack's marketplaces; the enum's
		// own name, or DE, gives null.
		assertEquals(GoogleIabSku.GEMS_10Gems, GoogleIabSku.fromSku("com.eldezo.buffaloslots.10gems", "US"));
		assertNull(GoogleIabSku.fromSku("GEMS_10Gems", "US"));
		assertNull(GoogleIabSku.fromSku("com.eldezo.buffaloslots.10gems", "DE"));
	}

	@Test
	public void anUnknownTypeAnswersEmptyAndAMessageNeedsAType() throws JSONException {
		start();
		// An unknown type answers {} because no handler is found; a message lacking msg_type
		// throws from getString before any lookup.
		assertEquals("{}", send("{\"msg_type\":\"nothing\"}").toString());
		assertThrows(JSONException.class, () -> send("{}"));
	}
}
