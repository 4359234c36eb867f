// Stand-in for the Burstly ad SDK's logger: it keeps the log level and does nothing more.
package com.burstly.lib.util;

public class LoggerExt {
	static int sLogLevel;

	public static void setLogLevel(int level) {
		sLogLevel = level;
	}
}
