/*
 * Hosts the cocos2d-x game activity and makes PluginManager its single hook for native-side
 * plugins. The static block loads the native game library before any instance exists. onCreate
 * publishes the activity through getInstance and registers the ads, billing and social plugins,
 * plus the adviser plugin when needTJ says so, and only then calls PluginManager.onCreate. Later
 * lifecycle events reach PluginManager after the framework step, while back presses and activity
 * results go to the plugins first.
 */
package com.eldezo.buffaloslots;

import android.content.Intent;
import android.os.Bundle;

import com.veldevik.PluginManager;
import com.veldevik.ads.AdsManager;
import com.veldevik.ads.TapJoyAdviser;
import com.veldevik.iap.GooglePlayIab;
import com.veldevik.social.SocialManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class Slots extends Cocos2dxActivity {
	
	static {
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Null until the first onCreate; each recreated activity overwrites it.
	 */
	private static Slots instance = null;
	public static Slots getInstance() {
		return instance;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Set before anything else, because AdsManager and TapJoyAdviser read Slots.getInstance()
		// in onCreate or when they connect.
		instance = this;
		super.onCreate(savedInstanceState);
		PluginManager.register(AdsManager.getInstance());
		PluginManager.register(new GooglePlayIab());
		PluginManager.register(new SocialManager());
		if (needTJ())
			PluginManager.register(new TapJoyAdviser());
		PluginManager.onCreate();
	}
	
	/**
	 * Sends a {"msg_type":"need_tj"} message through PluginManager and reads the boolean "need"
	 * from the reply. A JSONException while building or reading the message yields false. It runs
	 * before PluginManager.onCreate, so its answer decides whether the adviser plugin is
	 * registered at all.
	 */
	public boolean needTJ() {
		JSONObject response = null;
		boolean needTJ = false;
		try {
			JSONObject json = new JSONObject();
			json.put("msg_type", "need_tj");
			response = PluginManager.sendMessage(json);
			needTJ = response.getBoolean("need");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return needTJ;
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		PluginManager.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		PluginManager.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		PluginManager.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PluginManager.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// The system default, which may finish the activity, runs only when PluginManager reports
		// that no plugin handled the press.
		boolean consumed = PluginManager.onBackPressed();
		if (!consumed)
			super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PluginManager.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Plugins see the result before the superclass handles it.
		PluginManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
