/*
 * Uses cancel rather than dismiss, so that a cancel listener on the dialog, such as
 * DialogCancelListener, also runs.
 */
package oms.mmc.pay;

import android.view.View;

/**
 * The picker's close button: cancels the picker.
 */
class DialogCloseListener implements View.OnClickListener {
    final InlandPay pay;

    DialogCloseListener(InlandPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        pay.dialog.cancel();
    }
}
