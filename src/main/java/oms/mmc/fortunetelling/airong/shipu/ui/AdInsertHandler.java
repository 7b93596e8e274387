/*
 * On any message, unless the activity is finishing, inflates a page and hands it to the activity's
 * insertAdInfo.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.os.Handler;
import android.os.Message;

class AdInsertHandler extends Handler {
    final SpViewPagerActivity activity;

    AdInsertHandler(SpViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            activity.insertAdInfo(activity.inflatePage());
        }
    }
}
