/*
 * Runs the app under Robolectric as a scripted session that asserts nothing. It first prints the
 * class of the root content view. It then replays the script line by line, and after each line it
 * drains and prints every activity started meanwhile, unpacking the mail inside a chooser. It ends
 * by pausing, stopping and destroying Slots, so PluginManager's fan-out reaches onDestroy and
 * empties its list.
 */
package com.eldezo.buffaloslots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.veldevik.PluginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: launches Slots as Android would, then sends each line of the file named by
 * -Dmessages as the game's message ("back" presses back) and prints the answers, the activities
 * that the app started and the log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws Exception {
		// Sends Log output, including PluginManager's "step name" lines and the ad logs, to the
		// console.
		ShadowLog.stream = System.out;
		ActivityController<Slots> controller = Robolectric.buildActivity(Slots.class).setup();
		Slots slots = controller.get();
		ViewGroup content = slots.findViewById(android.R.id.content);
		System.out.println("view: " + content.getChildAt(0).getClass().getName());
		// Without a -Dmessages property, getProperty gives null and Paths.get throws a
		// NullPointerException before any line is sent.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
			System.out.println("> " + line);
			if (line.equals("back")) {
				slots.onBackPressed();
				System.out.println("finishing: " + slots.isFinishing());
			} else {
				try {
					System.out.println("answer: " + PluginManager.sendMessage(new JSONObject(line)));
				} catch (JSONException e) {
					System.out.println("JSONException: " + e.getMessage());
				}
			}
			Intent started;
			// getNextStartedActivity removes each intent it returns, so this loop empties the
			// queue and each script line shows only its own starts.
			while ((started = shadowOf(slots).getNextStartedActivity()) != null)
				print(started);
		}
		controller.pause().stop().destroy();
	}

	private static void print(Intent started) throws JSONException {
		System.out.println("started: " + started.getAction() + " " + started.getData());
		// Intents without EXTRA_INTENT, such as a market VIEW, print action and data alone.
		Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
		if (mail != null) {
			System.out.println("  " + started.getStringExtra(Intent.EXTRA_TITLE) + ": " + mail.getAction()
					+ " " + mail.getType() + " to " + new JSONArray(mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
					+ " subject " + mail.getStringExtra(Intent.EXTRA_SUBJECT)
					+ " body " + mail.getStringExtra(Intent.EXTRA_TEXT));
		}
	}
}
