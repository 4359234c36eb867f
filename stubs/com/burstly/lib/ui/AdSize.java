// Stand-in for the Burstly ad SDK's ad size, which the listener is handed.
package com.burstly.lib.ui;

public class AdSize {
}
