/*
 * Channel picker dialog whose layout is set in the constructor, so the listener setters can find
 * their views at once. Hiding a channel only sets a flag, and refreshOptions applies all three
 * flags to the views. Call refreshOptions after the hide methods; the flags are only ever set to
 * true.
 */
package oms.mmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import oms.mmc.R;

/**
 * The payment channel picker: one option per channel and a close button.
 */
public class PayDialog extends Dialog {

    private boolean alipayHidden;
    private boolean wechatHidden;
    private boolean unionPayHidden;

    public PayDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content is set here so findViewById works in the setters before show is called.
        setContentView(R.layout.com_mmc_pay_dialog);
    }

    public void setAlipayClickListener(View.OnClickListener listener) {
        findViewById(R.id.com_mmc_pay_alipay).setOnClickListener(listener);
    }

    public void setWechatClickListener(View.OnClickListener listener) {
        findViewById(R.id.com_mmc_pay_wechat).setOnClickListener(listener);
    }

    public void setUnionPayClickListener(View.OnClickListener listener) {
        findViewById(R.id.com_mmc_pay_unionpay).setOnClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        findViewById(R.id.com_mmc_pay_close).setOnClickListener(listener);
    }

    public void hideAlipay() {
        alipayHidden = true;
    }

    public void hideWechat() {
        wechatHidden = true;
    }

    public void hideUnionPay() {
        unionPayHidden = true;
    }

    /**
     * Shows only the channels not hidden.
     */
    public void refreshOptions() {
        findViewById(R.id.com_mmc_pay_alipay).setVisibility(alipayHidden ? View.GONE : View.VISIBLE);
        findViewById(R.id.com_mmc_pay_wechat).setVisibility(wechatHidden ? View.GONE : View.VISIBLE);
        findViewById(R.id.com_mmc_pay_unionpay).setVisibility(unionPayHidden ? View.GONE : View.VISIBLE);
    }
}
