package oms.mmc.pay;

import android.app.Activity;

import java.io.Serializable;

import oms.mmc.pay.alipay.AlipayRequest;
import oms.mmc.pay.unionpay.UnionPayRequest;
import oms.mmc.pay.wxpay.WechatRequest;

/**
 * Stand-in for the maker's payment controller, which can't be had here (the Alipay, WeChat and
 * UnionPay SDKs and the pay server). Every payment is answered unpaid through the callback; only a
 * test's own call to setAnswerPaid makes it answer paid.
 */
public class MMCPayController {

    private static boolean answerPaid = false;

    private final PayCallback callback;

    public MMCPayController(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * For tests only.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void payByAlipay(Activity activity, AlipayRequest request, String orderId, String subject,
                            ServiceContent serviceContent, float amount, String tradeNo, String callbackUrl,
                            String extra) {
        answer(tradeNo, serviceContent);
    }

    public void payByWechat(Activity activity, WechatRequest request, String orderId, String subject,
                            ServiceContent serviceContent, String tradeNo, String callbackUrl, boolean sandbox,
                            String extra) {
        answer(tradeNo, serviceContent);
    }

    public void payByUnionPay(Activity activity, UnionPayRequest request, String orderId, String subject,
                              ServiceContent serviceContent, String tradeNo, String callbackUrl, String extra) {
        answer(tradeNo, serviceContent);
    }

    private void answer(String tradeNo, ServiceContent serviceContent) {
        if (answerPaid) {
            callback.onPaySuccess(tradeNo, "paid", serviceContent);
        } else {
            callback.onPayFailed(tradeNo, "unpaid", serviceContent);
        }
    }

    public interface PayCallback {
        void onPaySuccess(String tradeNo, String tradeStatus, ServiceContent serviceContent);

        void onPayFailed(String tradeNo, String tradeStatus, ServiceContent serviceContent);

        void onPayCancel(String tradeNo, String tradeStatus, ServiceContent serviceContent);
    }

    /**
     * What is bought; passed through to the result.
     */
    public static class ServiceContent implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String content;

        public ServiceContent(String content) {
            this.content = content;
        }
    }
}
