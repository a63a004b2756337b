/*
 * Backs PluginManager.sendMessage, which looks a message's "msg_type" up in this static map and
 * calls onMessage. PluginManager.onDestroy clears its plugins but not this map, so handlers
 * outlive a destroyed activity.
 */
package com.veldevik;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the game's messages of one "msg_type". Building a handler registers it; a later one for
 * the same type takes its place.
 */
public abstract class NativeMsgHandler {
	static final Map<String, NativeMsgHandler> handlers = new HashMap<>();

	public NativeMsgHandler(String msgType) {
		handlers.put(msgType, this);
	}

	/**
	 * Returns the answer to the game, or null when there is nothing to answer.
	 */
	public abstract JSONObject onMessage(JSONObject json) throws JSONException;
}
