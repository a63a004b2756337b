// Stand-in for the Tapjoy ad SDK's connect callback.
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}
