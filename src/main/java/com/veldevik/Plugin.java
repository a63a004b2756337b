/*
 * PluginManager's static method of the same name calls each of these on every registered plugin,
 * and getName labels the plugin in the manager's log lines.
 */
package com.veldevik;

import android.content.Intent;

/**
 * A part of the app that Slots registers with PluginManager: it follows the activity's lifecycle
 * and may consume the back press.
 */
public interface Plugin {
	void onCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	/**
	 * Returns true when the plugin consumed the back press.
	 */
	boolean onBackPressed();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	String getName();
}
