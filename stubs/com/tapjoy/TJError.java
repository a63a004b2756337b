// Stand-in for the Tapjoy ad SDK's error.
package com.tapjoy;

public class TJError {
}
