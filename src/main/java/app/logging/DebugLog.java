package app.logging;

import android.util.Log;

/**
 * Debug logging to logcat. Nothing is returned and nothing else depends on it.
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, Object value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
