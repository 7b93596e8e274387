/*
 * Lets WebViewController start activities through the WebFragment, so the result for each request
 * code returns to that fragment's onActivityResult.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.fragment;

import android.content.Intent;

import oms.mmc.fortunetelling.airong.shipu.web.WebViewController;

class ActivityResultForwarder implements WebViewController.IntentLauncher {
    final WebFragment fragment;

    ActivityResultForwarder(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void launch(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
