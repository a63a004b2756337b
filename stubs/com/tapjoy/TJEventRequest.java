// Stand-in for the Tapjoy ad SDK's event request.
package com.tapjoy;

public class TJEventRequest {
}
