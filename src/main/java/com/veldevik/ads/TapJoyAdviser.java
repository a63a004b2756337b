/*
 * Connects the app to Tapjoy as the "ads.adviser" plugin and keeps a preloaded direct play video
 * ready. onCreate starts the connect request with the application context. On success, the
 * "video_unit" event is created, preloaded and sent, and earned-points and view listeners are
 * installed. Closing any Tapjoy view or the direct play content asks for the current tap points,
 * with this object as the receiver, and closing the content also builds and preloads a fresh
 * event. Resume and pause toggle display ad auto refresh and mark the start and end of the Tapjoy
 * session.
 */
package com.veldevik.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldezo.buffaloslots.Slots;
import com.veldevik.Plugin;
import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

public class TapJoyAdviser implements Plugin, TapjoyNotifier, TJEventCallback {
	/**
	 * Set to true by the earned-points listener and not reset in this class.
	 */
	boolean earnedPoints = false;
	/**
	 * When true, the next resume clears it without calling appResume, and pause skips appPause
	 * while it is set.
	 */
	private boolean shouldTransition;
    public static final String TAG = "TAPJOY EASY APP";
    TJEvent directPlayEvent;
    private boolean dpEventContentIsAvailable;

	@Override
	public void onCreate() {
    	
        // Request connect call.
		Hashtable<String,Object> connectFlags = new Hashtable<>();
        // The connectFlags variable will be used to pass optional flags for SDK configuration.
    	connectFlags.put("enable_logging","true");
        // Enables logging for debugging.
        
        String  tapjoyAppID = "YOUR_TAPJOY_APP_ID";
        // The application ID assigned by Tapjoy.
        String tapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
        // The secret key assigned by Tapjoy for this application.
        
        final Context context = Slots.getInstance().getApplicationContext();

        // Forwards the connect outcome to onConnectSuccess or onConnectFail.
        TapjoyConnectNotifier connectListener = new TapjoyConnectNotifier() {
        	
            public void connectSuccess() {
            	onConnectSuccess();
            }

            public void connectFail() {
                onConnectFail();
            }

        };
        
        TapjoyConnect.requestTapjoyConnect(context, tapjoyAppID, tapjoySecretKey, connectFlags, connectListener);
	}
	
 	/**
 	 * Called from the connect listener on success, so the event and listeners below are set up on
 	 * a connected instance.
 	 */
 	public void onConnectSuccess() {
 		// Direct Play unit call: requests and preloads the "video_unit" event content.
 		directPlayEvent = new TJEvent(Slots.getInstance(), "video_unit", this);
 		directPlayEvent.enablePreload(true);
 		directPlayEvent.send();
 		
 		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier(){
    		public void earnedTapPoints(int amount) {
    			earnedPoints = true;
    		}
 	   });
 		
 		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier (new TapjoyViewNotifier(){
 			public void viewWillOpen(int viewType) {
 				TapjoyLog.i(TAG, getViewName(viewType) + " is about to open");
			}
			
 			public void viewWillClose(int viewType) {
 				TapjoyLog.i(TAG, getViewName(viewType) + " is about to close");
			}
			
 			public void viewDidOpen(int viewType) {
 				TapjoyLog.i(TAG, getViewName(viewType) + " did open");
			}
			
 			public void viewDidClose(int viewType) {
 				TapjoyLog.i(TAG, getViewName(viewType) + " did close");
 	            // The result comes back through getUpdatePoints or getUpdatePointsFailed, since
 	            // this adviser is the TapjoyNotifier passed in.
 	            TapjoyConnect.getTapjoyConnectInstance().getTapPoints(TapJoyAdviser.this);
			}
	   });
     }
 	
 	/**
 	 * Maps a view type to a log label; for example, 3 gives "video ad", and 2, which has no case,
 	 * gives "undefined type: 2".
 	 */
 	public String getViewName(int type) {
 		String name = null;
 		switch (type) {
 			case 0:
 				 name = "offer wall ad";
 				 break;
 			case 1:
 				name = "fullscreen ad";
 				break;
 			case 3:
 				name = "video ad";
 				break;
 			case 4:
 				name = "event";
 				break;
 			default:
 				name = "undefined type: " + type;
 					 
 		}
 		return name;
 	}
 	
 	public void onConnectFail() {
        Log.e(TAG, "Tapjoy connect call failed.");
    }

    @Override
    public void didRequestAction(TJEvent event, TJEventRequest request) {
    }
    
    @Override
    public void contentIsReady(TJEvent event, int contentActionType) {
    }
	
    @Override
    public void contentDidShow(TJEvent event) {
        Log.i(TAG, "Tapjoy direct play content did show");
    }
	
    @Override
    public void contentDidDisappear(TJEvent event) {
        Log.i(TAG, "Tapjoy direct play content did disappear");
        // Update Tap Points
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        // A new event replaces the one just shown and is preloaded and sent so the next play has
        // content ready.
        directPlayEvent = new TJEvent(Slots.getInstance(), "video_unit", this);
 		directPlayEvent.enablePreload(true);
 		directPlayEvent.send();
    }
    
    @Override
    public void sendEventCompleted(TJEvent event, boolean success) {
    }	

	@Override
	public void sendEventFail(TJEvent event, TJError error) {
	}

	@Override
	public boolean onBackPressed() {
		// Never consumes the back press, leaving the decision to the other plugins and Slots.
		return false;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
	}
	
	@Override
    public void onStart() {
    	
	}

    @Override
    public void onResume() {
    	// Auto refresh is turned on here and off in onPause, so display ads refresh only while the
    	// activity is in front.
    	TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(true);
    	if (shouldTransition) {
            shouldTransition = false;
		} else {
            TapjoyConnect.getTapjoyConnectInstance().appResume();
            Log.i(TAG, "Start of Tapjoy session");
        }
    }
    
    @Override
    public void onPause() {
    	TapjoyConnect.getTapjoyConnectInstance().enableDisplayAdAutoRefresh(false);
    	if (!shouldTransition) {
            TapjoyConnect.getTapjoyConnectInstance().appPause();
            Log.i(TAG, "End of Tapjoy session");
        }
    }
    
    @Override
    public void onStop() {
    	
    }
    
    @Override
    public void onDestroy() {
    	
    }

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		
	}

	@Override
	public String getName() {
		return "ads.adviser";
	}
}
