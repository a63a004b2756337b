/*
 * Registers four named message handlers that turn incoming JSON messages into Android intents.
 * Three of them build an email and pass it to sendEmail, which wraps an ACTION_SEND intent in a
 * chooser. The email comes from JSON fields, from fixed text, or from device and app version
 * details placed in the subject. The fourth handler opens a store listing chosen by a "method"
 * key. Every launch goes through the Slots singleton, and the lifecycle callbacks do nothing.
 */
package com.veldevik.social;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.eldezo.buffaloslots.Slots;
import com.veldevik.NativeMsgHandler;
import com.veldevik.Plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialManager implements Plugin {

	private NativeMsgHandler Handler_SendMail = new NativeMsgHandler("send_mail") {
		@Override
		public JSONObject onMessage(final JSONObject json) throws JSONException {
			// The work is posted to the UI thread and null is returned at once, so a missing key
			// throws inside the Runnable, where it is only printed and the caller never sees it.
			Slots.getInstance().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						String sendTo = json.getString("send_to");
						String subject = json.getString("subject");
						String body = json.getString("body");
						sendEmail(sendTo, subject, body);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			return null;
		}
	};
	
	private NativeMsgHandler Handler_SendFeedback = new NativeMsgHandler("feedback") {
		@Override
		public JSONObject onMessage(JSONObject json) {
			String sendTo = "support@studio.example";
			PackageManager pm = Slots.getInstance().getPackageManager();
			PackageInfo pi;
			try {
				// Flag 0 asks for no extra package details, and only versionName is read; if the
				// lookup fails, no email is sent.
				pi = pm.getPackageInfo(Slots.getInstance().getPackageName(), 0);
				// The subject carries manufacturer, model and OS release in the first brackets,
				// then the app version in the second.
				String subject = "Feedback From Buffalo Slots[" + Build.MANUFACTURER + "," 
						+ Build.MODEL + "," + Build.VERSION.RELEASE + "][version:" 
						+ pi.versionName + "]";
				String body = "";
				sendEmail(sendTo, subject, body);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			return null;
		}
	};

	private NativeMsgHandler Handler_PlayWithFriends = new NativeMsgHandler("play_with_friends") {
		@Override
		public JSONObject onMessage(JSONObject json) throws JSONException {
			// An empty recipient is still passed on as a one-element array holding an empty
			// string.
			String sendTo = "";
			String subject = "A Good Slots Game For You";
			String body = "Hi,\n\nI find a great slots on google store.\n\n"
					+ "https://play.google.com/store/apps/details?id=com.eldezo.buffaloslots\n\nYours";
			sendEmail(sendTo, subject, body);
			return null;
		}
	};

	private NativeMsgHandler Handler_OpenInMarket = new NativeMsgHandler("open_in_appstore") {

		@Override
		public JSONObject onMessage(JSONObject json) throws JSONException {
			String method = json.getString("method");
			Uri content_url;
			// Any method value other than "vp", "slots" or "casino" falls through to the last
			// listing, while a missing key throws from getString before any intent is built.
			if (method.equals("vp")) {
				content_url = Uri.parse("market://details?id=com.eldezo.videopoker");
			} else if(method.equals("slots")) {
				content_url = Uri.parse("market://details?id=com.eldezo.slots");
			} else if(method.equals("casino")) {
				content_url = Uri.parse("market://details?id=com.eldezo.slots2015");
			} else {
				content_url = Uri.parse("market://details?id=com.eldezo.buffaloslots");
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(content_url);
			Slots.getInstance().startActivity(intent);
			return null;
		}

	};

	@Override
	public String getName() {
		return "intent";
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
		// Returning false leaves back presses unconsumed by this plugin.
		return false;
	}

	/* common interface */

	public void sendEmail(String sendTo, String subject, String body) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		// EXTRA_EMAIL takes a String array, so the single address is wrapped.
		String[] emailReceiver = { sendTo };
		email.putExtra(Intent.EXTRA_EMAIL, emailReceiver);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, body);
		// createChooser has the system show an app picker with this title rather than going
		// straight to one handler.
		Slots.getInstance().startActivity(Intent.createChooser(email, "Choose Email Client"));
	}
}
