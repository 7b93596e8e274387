/*
 * The picker is dismissed in both branches. When getPackageInfo returns null for the WeChat
 * package, the install question is shown instead and flow is left unchanged.
 */
package oms.mmc.pay;

import android.view.View;

import oms.mmc.util.NetworkUtil;
import oms.mmc.util.PackageUtil;

/**
 * The picker's WeChat option: closes the picker and pays through WeChat, or asks to install WeChat
 * when it is not installed.
 */
class WechatClickListener implements View.OnClickListener {
    final InlandPay pay;

    WechatClickListener(InlandPay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(View v) {
        pay.dialog.dismiss();
        if (PackageUtil.getPackageInfo(pay.activity, NetworkUtil.WEIXIN_PACKAGE) == null) {
            pay.showInstallWechatDialog();
            return;
        }
        pay.flow = InlandPay.Flow.WECHAT;
        pay.payWithWechat();
    }
}
