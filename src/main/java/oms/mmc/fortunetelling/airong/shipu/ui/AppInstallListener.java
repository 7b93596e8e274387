/*
 * Answers the two NavigationCallback choices for a MainActivity. Cancelling finishes that
 * MainActivity's activity field. Confirming queues one task through DownloadManager, built on the
 * application context, with a fixed url, name and version.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import oms.mmc.fortunetelling.airong.shipu.nav.NavigationCallback;
import oms.mmc.push.DownloadManager;

class AppInstallListener implements NavigationCallback {
    final MainActivity activity;

    AppInstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.activity.finish();
    }

    @Override
    public void onConfirm() {
        final DownloadManager downloadManager = new DownloadManager(activity.activity.getApplicationContext());
        downloadManager.addDownloadTask(
                "http://apps.download.example?id=91",
                "艾茸宝宝",
                "艾茸宝宝", "2.1.0");
    }
}
