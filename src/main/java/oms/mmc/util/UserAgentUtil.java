/*
 * Builds the app's user-agent token from the app flag, this package's own version name, the ssl
 * flag and an optional extra.
 */
package oms.mmc.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class UserAgentUtil {

    /**
     * The token appended to the WebView's user agent, e.g. "MMCWebApp/arsp/1.0 (ssl=true)", with
     * the extra after the ssl flag when one is given.
     */
    public static String getUserAgent(Context context, String appFlag, boolean checkSsl, String extra) {
        final PackageInfo info = PackageUtil.getPackageInfo(context, context.getPackageName());
        // If the lookup fails the version is empty, giving for example "MMCWebApp/arsp/
        // (ssl=false)"; an extra "x" adds "; x" before the closing parenthesis.
        final String version = info == null ? "" : info.versionName;
        final StringBuilder sb = new StringBuilder("MMCWebApp/").append(appFlag).append('/').append(version);
        sb.append(" (ssl=").append(checkSsl);
        if (!CommonUtil.isEmpty(extra)) {
            sb.append("; ").append(extra);
        }
        return sb.append(')').toString();
    }
}
