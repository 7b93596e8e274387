/*
 * At process start, hands the application context to ResourceUtil so the shipu utilities can work
 * without a Context argument.
 */
package oms.mmc.fortunetelling.airong.shipu;

import android.app.Application;

import oms.mmc.fortunetelling.airong.shipu.util.ResourceUtil;

/**
 * Hands the application context to the utilities that take none.
 */
public class SpApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceUtil.init(this);
    }
}
