/*
 * Shows a short toast through the context stored by ResourceUtil.init.
 */
package oms.mmc.fortunetelling.airong.shipu.util;

import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(ResourceUtil.appContext, text, Toast.LENGTH_SHORT).show();
    }
}
