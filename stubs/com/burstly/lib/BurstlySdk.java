// Stand-in for the Burstly ad SDK: it only logs that the SDK starts and stops.
package com.burstly.lib;

import android.content.Context;
import android.util.Log;

public class BurstlySdk {
	public static final String TAG = "Burstly";

	public static void init(Context context) {
		Log.i(TAG, "init");
	}

	public static void shutdown(Context context) {
		Log.i(TAG, "shutdown");
	}
}
