/*
 * Routes the click through onBackPressed, so whatever MMCPayActivity does on back also happens on
 * this button.
 */
package oms.mmc.pay;

import android.view.View;

/**
 * The pay screen's top-bar button: leaves the screen as the back key does.
 */
class PayButtonListener implements View.OnClickListener {
    final MMCPayActivity activity;

    PayButtonListener(MMCPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
