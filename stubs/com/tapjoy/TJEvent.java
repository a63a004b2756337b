// Stand-in for the Tapjoy ad SDK's event: sending it completes with no ad content.
package com.tapjoy;

import android.content.Context;

public class TJEvent {
	private final TJEventCallback callback;

	public TJEvent(Context context, String eventName, TJEventCallback callback) {
		this.callback = callback;
	}

	public void enablePreload(boolean preload) {
	}

	public void send() {
		// Calls back inside send(), where Tapjoy's SDK calls back after its server request.
		callback.sendEventCompleted(this, false);
	}
}
