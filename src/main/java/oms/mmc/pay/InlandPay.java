/*
 * Reads payment parameters from a Bundle, shows a picker dialog offering only the channels whose
 * request object was supplied, and passes the chosen channel to MMCPayController together with the
 * stored order data. The controller is built with this instance as its callback, so every result
 * comes back through onPaySuccess, onPayFailed or onPayCancel before reaching the caller's
 * listener. The retryPending flag lets one failure or cancel reopen the picker instead of being
 * reported. Success also clears the flag.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import oms.mmc.R;
import oms.mmc.util.NetworkUtil;
import oms.mmc.pay.alipay.AlipayRequest;
import oms.mmc.pay.unionpay.UnionPayRequest;
import oms.mmc.pay.util.PayLogger;
import oms.mmc.pay.wxpay.WechatRequest;
import oms.mmc.widget.PayDialog;

public class InlandPay implements MMCPayController.PayCallback {

	private static final String TAG = InlandPay.class.getSimpleName();

	// 支付金额
	private float amount;

	// 流水订单
	private String tradeNo;
	// 异步回调地址
	private String callbackUrl;

	// 开发者额外想要存储的信息
	private String extra;

	// 阿里支付请求类
	private AlipayRequest alipayRequest;
	// 微信支付请求类
	private WechatRequest wechatRequest;
	// 银联支付请求类
	private UnionPayRequest unionPayRequest;

	MMCPayController.ServiceContent serviceContent;

	String subject;

	String orderId;

	Activity activity;

	// 开发者自己要设置的回调监听
	MMCPayController.PayCallback listener;

	// 是否在沙箱环境中
	private boolean sandbox;

	// 支付选项界面
	PayDialog dialog;

	// 支付控制器
	private MMCPayController controller;

	/**
	 * Within this class only cancelPay assigns it, setting it to NONE.
	 */
	Flow flow;

	// 支付渠道
	enum Flow {
		ALIPAY, WECHAT, UNIONPAY, NONE
	}

	// 是否重新请求支付选择框
	private boolean retryPending;

	/**
	 * Takes the payment arguments under the keys of {@link PayParams}.
	 */
	public InlandPay(Activity activity, MMCPayController.PayCallback listener, Bundle args) {
		this.activity = activity;
		this.listener = listener;
		// Missing keys give Bundle defaults: 0f for the amount, null for strings, false for the
		// booleans. So with no KEY_RETRY, the first failure goes straight to the listener.
		amount = args.getFloat(PayParams.KEY_AMOUNT);
		tradeNo = args.getString(PayParams.KEY_TRADE_NO);
		callbackUrl = args.getString(PayParams.KEY_CALLBACK_URL);
		extra = args.getString(PayParams.KEY_EXTRA);
		subject = args.getString(PayParams.KEY_SUBJECT);
		orderId = args.getString(PayParams.KEY_ORDER_ID);
		serviceContent = (MMCPayController.ServiceContent) args.getSerializable(PayParams.KEY_SERVICE_CONTENT);
		// A missing request key yields null, which hides that channel when the dialog is built.
		alipayRequest = (AlipayRequest) args.getSerializable(PayParams.KEY_ALIPAY_REQUEST);
		wechatRequest = (WechatRequest) args.getSerializable(PayParams.KEY_WECHAT_REQUEST);
		unionPayRequest = (UnionPayRequest) args.getSerializable(PayParams.KEY_UNIONPAY_REQUEST);
		sandbox = args.getBoolean(PayParams.KEY_SANDBOX);
		retryPending = args.getBoolean(PayParams.KEY_RETRY);
		// Passing this makes the controller's results arrive at the overrides below.
		controller = new MMCPayController(this);
	}

	/**
	 * 显示支付方式的选择界面
	 */
	public void showPicker() {
		showPayDialog();
	}

	/**
	 * 使用支付宝进行支付
	 */
	final void payWithAlipay() {
		controller.payByAlipay(activity, alipayRequest, orderId, subject, serviceContent, amount, tradeNo, callbackUrl,
				extra);
	}

	/**
	 * 使用微信进行支付
	 */
	final void payWithWechat() {
		// Unlike the Alipay call, no amount is passed here. The sandbox flag is passed only on
		// this channel.
		controller.payByWechat(activity, wechatRequest, orderId, subject, serviceContent, tradeNo, callbackUrl,
				sandbox, extra);
	}

	/**
	 * 使用银联进行支付
	 */
	final void payWithUnionPay() {
		controller.payByUnionPay(activity, unionPayRequest, orderId, subject, serviceContent, tradeNo, callbackUrl,
				extra);
	}

	/**
	 * 用户取消支付
	 */
	final void cancelPay() {
		flow = Flow.NONE;
		// Routing through onPayCancel applies the retry rule: with retryPending true, the picker
		// reopens instead of the listener hearing the cancel.
		onPayCancel(tradeNo, null, serviceContent);
	}

	/**
	 * 询问是否安装微信
	 */
	final void showInstallWechatDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		// This local shadows the listener field; it only receives this instance.
		final InstallWechatListener listener = new InstallWechatListener(this);

		builder.setTitle("提示！");
		builder.setMessage("安装微信？");
		builder.setNeutralButton("安装", listener);
		builder.setNegativeButton("取消", listener);
		builder.create().show();
	}

	/**
	 * 显示出来支付方式的选择界面
	 */
	private void showPayDialog() {
		final Dialog dialog = createPayDialog();
		dialog.show();
	}

	/**
	 * 创建一个支付界面
	 */
	private Dialog createPayDialog() {
		// Each call builds a new PayDialog and overwrites the field, so a retry shows a fresh
		// dialog with options rechecked.
		dialog = new PayDialog(activity, R.style.OMSMMCDialog);
		dialog.setAlipayClickListener(new AlipayClickListener(this));
		dialog.setWechatClickListener(new WechatClickListener(this));
		dialog.setUnionPayClickListener(new UnionPayClickListener(this));
		dialog.setCloseClickListener(new DialogCloseListener(this));
		dialog.setOnCancelListener(new DialogCancelListener(this));

		if (alipayRequest == null) {
			dialog.hideAlipay();
		}

		// Network availability is checked each time the dialog is built, so WeChat can reappear on
		// a retry once a connection exists.
		if (wechatRequest == null
				|| !NetworkUtil.isNetworkAvailable(activity)) {
			dialog.hideWechat();
		}

		if (unionPayRequest == null) {
			dialog.hideUnionPay();
		}

		dialog.refreshOptions();

		return dialog;
	}

	@Override
	public final void onPaySuccess(String tradeNo, String tradeStatus, MMCPayController.ServiceContent serviceContent) {
		PayLogger.log(TAG, "支付成功!!!");
		// Clearing the flag here means a later failure or cancel is reported to the listener
		// rather than reopening the picker.
		retryPending = false;
		if (listener != null) {
			listener.onPaySuccess(tradeNo, tradeStatus, serviceContent);
		}
	}

	@Override
	public final void onPayFailed(String tradeNo, String tradeStatus, MMCPayController.ServiceContent serviceContent) {
		// The retry is used at most once: with retryPending true, the first failure reopens the
		// picker and a second failure reaches the listener.
		if (retryPending) {
			retryPending = false;
			PayLogger.log(TAG, "支付失败, 再次弹出支付列表选择框");
			showPayDialog();
		} else {
			// With a null listener, the result is neither logged nor delivered.
			if (listener != null) {
				PayLogger.log(TAG, "支付失败!!!");
				listener.onPayFailed(tradeNo, tradeStatus, serviceContent);
			}
		}

	}

	@Override
	public final void onPayCancel(String tradeNo, String tradeStatus, MMCPayController.ServiceContent serviceContent) {
		if (retryPending) {
			retryPending = false;
			PayLogger.log(TAG, "用户取消, 再次弹出支付列表选择框");
			showPayDialog();
		} else {
			if (listener != null) {
				PayLogger.log(TAG, "用户取消!!!");
				listener.onPayCancel(tradeNo, tradeStatus, serviceContent);
			}
		}
	}

}
