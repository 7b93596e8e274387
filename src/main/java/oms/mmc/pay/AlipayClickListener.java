/*
 * Works on the fields of the one InlandPay it is given: it dismisses the dialog first, then sets
 * flow before calling payWithAlipay.
 */
package oms.mmc.pay;

import android.view.View;

/**
 * The picker's Alipay option: closes the picker and pays through Alipay.
 */
class AlipayClickListener implements View.OnClickListener {
    final InlandPay pay;

    AlipayClickListener(InlandPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        pay.dialog.dismiss();
        pay.flow = InlandPay.Flow.ALIPAY;
        pay.payWithAlipay();
    }
}
