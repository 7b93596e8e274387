/*
 * Extra keys shared by the code that builds the Intent for MMCPayActivity and the payment code
 * that reads it. PayFragment copies all extras into its arguments, so these names are also the
 * argument keys.
 */
package oms.mmc.pay;

/**
 * The keys of the payment arguments in the Intent that opens MMCPayActivity.
 */
public class PayParams {
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_TRADE_NO = "tradeNo";
    public static final String KEY_CALLBACK_URL = "callbackUrl";
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_SERVICE_CONTENT = "serviceContent";
    public static final String KEY_ALIPAY_REQUEST = "alipayRequest";
    public static final String KEY_WECHAT_REQUEST = "wechatRequest";
    public static final String KEY_UNIONPAY_REQUEST = "unionPayRequest";
    public static final String KEY_SANDBOX = "sandbox";
    public static final String KEY_RETRY = "retry";
}
