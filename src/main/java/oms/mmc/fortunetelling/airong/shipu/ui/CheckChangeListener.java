/*
 * Copies a compound button's checked state into the activity's adLoaded field each time the state
 * changes, with no other side effect.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SpViewPagerActivity activity;

    CheckChangeListener(SpViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.adLoaded = isChecked;
    }
}
