/*
 * Holds the application context for the package's utilities; init must run first, as SpApplication
 * does, before strings or other context-based calls are used.
 */
package oms.mmc.fortunetelling.airong.shipu.util;

import android.content.Context;

public class ResourceUtil {

    /**
     * The application context, handed over once at the app's start; the other utilities of this
     * package read it too.
     */
    static Context appContext;

    public static void init(Context context) {
        // Stores the application context rather than the caller's, so a passed activity is not
        // kept.
        appContext = context.getApplicationContext();
    }

    public static String getStringById(int id) {
        return appContext.getString(id);
    }
}
