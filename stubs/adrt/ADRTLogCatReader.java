package adrt;

import android.content.Context;

/**
 * Stand-in for a development tool's hook that would send the app's log to that tool. There is
 * no such tool here, so it does nothing.
 */
public class ADRTLogCatReader {
	public static void onContext(Context context, String toolPackage) {
	}
}
