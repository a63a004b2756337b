/*
 * Keeps one static list of plugins that outlives any single activity. register appends to it, and
 * each lifecycle method logs "step name" and then calls that plugin before moving to the next.
 * onDestroy empties the list, but only after its own fan-out. A back press stops at the first
 * plugin that takes it. Messages never touch the plugins; they go through NativeMsgHandler's map
 * instead.
 */
package com.veldevik;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Fans each activity lifecycle step out to the registered plugins, in the order registered, and
 * hands each message from the game to the handler of its "msg_type".
 */
public class PluginManager {
	public static final String TAG = "PluginManager";
	/**
	 * Registering the same plugin twice puts it in twice, so it hears every step twice.
	 */
	private static final List<Plugin> plugins = new ArrayList<>();

	public static void register(Plugin plugin) {
		Log.i(TAG, "register " + plugin.getName());
		plugins.add(plugin);
	}

	/**
	 * The log line is written before each call, so the log names the plugin that was running if
	 * one throws; an exception ends the loop and the later plugins miss that step.
	 */
	private static void fanOut(String step, Consumer<Plugin> call) {
		for (Plugin plugin : plugins) {
			Log.i(TAG, step + " " + plugin.getName());
			call.accept(plugin);
		}
	}

	public static void onCreate() {
		fanOut("onCreate", Plugin::onCreate);
	}

	public static void onStart() {
		fanOut("onStart", Plugin::onStart);
	}

	public static void onResume() {
		fanOut("onResume", Plugin::onResume);
	}

	public static void onPause() {
		fanOut("onPause", Plugin::onPause);
	}

	public static void onStop() {
		fanOut("onStop", Plugin::onStop);
	}

	public static void onDestroy() {
		// Every plugin still gets onDestroy, because the list is emptied only after this fan-out.
		fanOut("onDestroy", Plugin::onDestroy);
		// The next onCreate of Slots registers fresh plugins.
		plugins.clear();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		fanOut("onActivityResult", plugin -> plugin.onActivityResult(requestCode, resultCode, data));
	}

	/**
	 * Returns true at the first plugin that consumes the back press.
	 */
	public static boolean onBackPressed() {
		// A plugin after the one that consumed the press never sees it; an empty list or no taker
		// gives false.
		for (Plugin plugin : plugins) {
			if (plugin.onBackPressed())
				return true;
		}
		return false;
	}

	/**
	 * Returns the answer of the handler for the message's "msg_type", or an empty object where there
	 * is no handler or it answers null. A message without "msg_type" throws JSONException.
	 */
	public static JSONObject sendMessage(JSONObject json) throws JSONException {
		NativeMsgHandler handler = NativeMsgHandler.handlers.get(json.getString("msg_type"));
		// Example: {"msg_type":"nothing"} finds no handler, so answer stays null and the caller
		// gets {}.
		JSONObject answer = handler == null ? null : handler.onMessage(json);
		return answer == null ? new JSONObject() : answer;
	}
}
