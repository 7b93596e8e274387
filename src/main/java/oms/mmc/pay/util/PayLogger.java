/*
 * Writes a message at debug level under the caller's tag.
 */
package oms.mmc.pay.util;

import android.util.Log;

public class PayLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
