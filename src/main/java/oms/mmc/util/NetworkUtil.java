/*
 * Intent helpers for network state, WeChat, app stores, downloads, locale and sharing. The
 * view-style methods all build an ACTION_VIEW intent with FLAG_ACTIVITY_NEW_TASK, so they work
 * from non-activity contexts. They start it through start, which turns a missing handler into
 * false instead of an exception.
 */
package oms.mmc.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Locale;

public class NetworkUtil {

    public static final String WEIXIN_PACKAGE = "com.tencent.mm";

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both give false.
        final NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the url in WeChat; with anyApp, in any app that takes it when WeChat does not.
     *
     * @return whether an app took it
     */
    public static boolean openWeixinUrl(Context context, String url, boolean anyApp) {
        final Intent intent = viewIntent(url);
        intent.setPackage(WEIXIN_PACKAGE);
        // The second attempt reuses the same intent with its package cleared; without anyApp the
        // || stops there and false is returned.
        return start(context, intent) || (anyApp && start(context, intent.setPackage(null)));
    }

    /**
     * Hands the apk's url to an app that downloads it.
     *
     * @return whether an app took it
     */
    public static boolean downloadApk(Context context, String url) {
        return start(context, viewIntent(url));
    }

    public static void openMarket(Context context, String packageName) {
        // openMarket ignores whether any store app took the link.
        start(context, viewIntent("market://details?id=" + packageName));
    }

    public static void openReview(Context context) {
        openMarket(context, context.getPackageName());
    }

    /**
     * 0 for simplified Chinese and any other language, 1 for traditional Chinese.
     */
    @SuppressWarnings("deprecation")
    public static int getLanguageType(Context context) {
        final Locale locale = context.getResources().getConfiguration().locale;
        final String country = locale.getCountry();
        // Traditional Chinese needs language zh plus either the Hant script or country TW, HK or
        // MO: zh-TW gives 1, zh-CN gives 0, and en-HK gives 0.
        if ("zh".equals(locale.getLanguage()) && ("Hant".equals(locale.getScript()) || "TW".equals(country)
                || "HK".equals(country) || "MO".equals(country))) {
            return 1;
        }
        return 0;
    }

    public static void share(Context context, String title, String subject, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        final Intent chooser = Intent.createChooser(intent, title);
        // The chooser also gets NEW_TASK, which the platform requires when starting from a
        // non-activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Intent viewIntent(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
