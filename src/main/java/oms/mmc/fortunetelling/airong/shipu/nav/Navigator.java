/*
 * Static entry points that start the home and pager activities from a given activity, and pass web
 * pages on to SpWebActivity.launchWeb.
 */
package oms.mmc.fortunetelling.airong.shipu.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import oms.mmc.fortunetelling.airong.shipu.ui.MainActivity;
import oms.mmc.fortunetelling.airong.shipu.ui.SpViewPagerActivity;
import oms.mmc.fortunetelling.airong.shipu.ui.SpWebActivity;

/**
 * Opens the app's screens.
 */
public class Navigator {

    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void openViewPager(Activity activity) {
        activity.startActivity(new Intent(activity, SpViewPagerActivity.class));
    }

    /**
     * Accepts any Context; the tests expect launchWeb to start nothing when the url is empty.
     */
    public static void openWeb(Context context, String url, boolean featureEnabled) {
        SpWebActivity.launchWeb(context, url, featureEnabled);
    }
}
