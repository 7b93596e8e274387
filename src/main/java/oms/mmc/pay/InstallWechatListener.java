/*
 * One listener serves both buttons of the install question. The neutral button opens the WeChat
 * market page through NetworkUtil.openMarket; any other button, positive or negative, calls
 * cancelPay.
 */
package oms.mmc.pay;

import android.content.DialogInterface;

import oms.mmc.util.NetworkUtil;

/**
 * The two buttons of the install-WeChat question: install opens WeChat's market page, cancel
 * reports a cancel.
 */
class InstallWechatListener implements DialogInterface.OnClickListener {
    final InlandPay pay;

    InstallWechatListener(InlandPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            NetworkUtil.openMarket(pay.activity, NetworkUtil.WEIXIN_PACKAGE);
        } else {
            pay.cancelPay();
        }
    }
}
