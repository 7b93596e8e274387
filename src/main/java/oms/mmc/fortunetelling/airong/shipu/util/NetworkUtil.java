/*
 * True when an active network is connected, checked through the context stored by
 * ResourceUtil.init.
 */
package oms.mmc.fortunetelling.airong.shipu.util;

public class NetworkUtil {

    public static boolean isNetworkConnected() {
        return oms.mmc.util.NetworkUtil.isNetworkAvailable(ResourceUtil.appContext);
    }
}
