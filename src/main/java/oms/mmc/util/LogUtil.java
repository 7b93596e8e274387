/*
 * Three debug-level writers that differ only in tag: derived from an object, fixed, or given by
 * the caller.
 */
package oms.mmc.util;

import android.util.Log;

/**
 * Writes to android.util.Log.
 */
public class LogUtil {

    /**
     * Turns on the debug logs that callers guard with it.
     */
    public static boolean DEBUG = false;

    private static final String TAG = "MMC";

    /**
     * The tag is a class's simple name, or the object's text.
     */
    public static void log(Object tag, String msg) {
        // Passing Foo.class gives the tag "Foo"; any other object goes through String.valueOf, so
        // null becomes "null".
        final String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
        Log.d(name, msg);
    }

    public static void logMessage(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }
}
