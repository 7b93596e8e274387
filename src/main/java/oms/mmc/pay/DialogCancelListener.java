/*
 * Turns any cancel of the picker, whether from the back key or from DialogCloseListener's
 * cancel(), into InlandPay.cancelPay.
 */
package oms.mmc.pay;

import android.content.DialogInterface;

/**
 * A cancelled picker reports a cancel.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final InlandPay pay;

    DialogCancelListener(InlandPay pay) {
        this.pay = pay;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        pay.cancelPay();
    }
}
