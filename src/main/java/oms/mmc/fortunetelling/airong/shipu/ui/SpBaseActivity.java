/*
 * Shared base for the app's screens: adds a loadContent hook that does nothing by default and a
 * getter that returns the activity itself.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.app.Activity;

import oms.mmc.app.fragment.BaseMMCFragmentActivity;

/**
 * Base activity of the app's screens.
 */
public class SpBaseActivity extends BaseMMCFragmentActivity {

    protected final Activity activity = this;

    /**
     * Hook that adds the screen's content.
     */
    public void loadContent() {
    }

    public Activity getActivity() {
        return activity;
    }
}
