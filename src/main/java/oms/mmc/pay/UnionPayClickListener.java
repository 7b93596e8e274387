/*
 * Follows the same order as the Alipay option: dismiss the picker, set flow to UNIONPAY, then call
 * payWithUnionPay on the shared InlandPay.
 */
package oms.mmc.pay;

import android.view.View;

/**
 * The picker's UnionPay option: closes the picker and pays through UnionPay.
 */
class UnionPayClickListener implements View.OnClickListener {
    final InlandPay pay;

    UnionPayClickListener(InlandPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        pay.dialog.dismiss();
        pay.flow = InlandPay.Flow.UNIONPAY;
        pay.payWithUnionPay();
    }
}
