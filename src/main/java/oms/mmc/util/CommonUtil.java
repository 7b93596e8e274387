/*
 * Small checks: whether text is empty (null counts as empty), and whether the system configuration
 * is phone-sized.
 */
package oms.mmc.util;

import android.content.res.Resources;
import android.text.TextUtils;

public class CommonUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Phones, whose smallest width is under 600dp, show wide pages zoomed out to fit; tablets
     * don't.
     */
    public static boolean shouldUseOverviewMode() {
        // A smallest width of 411dp gives true; 600dp and wider give false.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 600;
    }
}
