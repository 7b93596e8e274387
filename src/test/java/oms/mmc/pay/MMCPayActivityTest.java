/*
 * Robolectric tests for the pay screen's channel picker. Each test starts MMCPayActivity with an
 * Intent holding an order, an Alipay and a WeChat request, takes the latest shown dialog as the
 * picker, clicks a channel or the close button, and checks the result code the activity finishes
 * with. MMCPayController answers every payment unpaid unless setAnswerPaid(true) was called.
 * WeChat cases also fake the installed packages and the network state through Robolectric shadows.
 */
package oms.mmc.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.net.ConnectivityManager;
import android.view.View;

import oms.mmc.R;
import oms.mmc.pay.alipay.AlipayRequest;
import oms.mmc.pay.unionpay.UnionPayRequest;
import oms.mmc.pay.wxpay.WechatRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MMCPayActivityTest {

    /**
     * Shared by the Intent, string lookups and the package manager and connectivity shadows, so
     * shadow changes made through it reach every activity the test builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by openPicker, and read by assertEndedWith, so openPicker must run first.
     */
    private MMCPayActivity activity;

    /**
     * Opens the pay screen as the README shows, with an Alipay and a WeChat request.
     */
    private Dialog openPicker(boolean retry) {
        // No UnionPay request is put in, which is why the UnionPay button is expected GONE.
        // KEY_RETRY decides whether an unpaid answer reopens the picker once.
        final Intent intent = new Intent(app, MMCPayActivity.class)
                .putExtra(PayParams.KEY_ORDER_ID, "order-1")
                .putExtra(PayParams.KEY_SUBJECT, "会员")
                .putExtra(PayParams.KEY_AMOUNT, 6f)
                .putExtra(PayParams.KEY_SERVICE_CONTENT, new MMCPayController.ServiceContent("vip"))
                .putExtra(PayParams.KEY_ALIPAY_REQUEST, new AlipayRequest())
                .putExtra(PayParams.KEY_WECHAT_REQUEST, new WechatRequest())
                .putExtra(PayParams.KEY_RETRY, retry);
        // setup() runs the activity through create, start and resume, so the picker is already
        // showing when this returns.
        activity = Robolectric.buildActivity(MMCPayActivity.class, intent).setup().get();
        // The picker is taken to be whatever dialog was shown last.
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog picker, int id) {
        picker.findViewById(id).performClick();
        // Runs the tasks the click posted, such as a new dialog or finish(), before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private void assertEndedWith(int resultCode) {
        assertTrue(activity.isFinishing());
        // The code passed to setResult, read through the shadow.
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    private void installWechat() {
        final PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        // Makes the package manager report WeChat as installed. Without it, a WeChat click shows
        // the install question instead of paying.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The paid flag is static, so without this reset a test that sets it to true would make later
     * tests pay.
     */
    @After
    public void answerUnpaid() {
        MMCPayController.setAnswerPaid(false);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void showsTitleAndGivenChannelsWithWechatHiddenOffline() {
        Dialog picker = openPicker(false);
        assertEquals(app.getString(R.string.com_mmc_pay_act_name), activity.getTitleView().getText().toString());
        assertTrue(picker.isShowing());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.com_mmc_pay_alipay).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.com_mmc_pay_wechat).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.com_mmc_pay_unionpay).getVisibility());

        // A null active network counts as offline. Only the activity built next sees it, which is
        // why the picker is opened a second time.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        picker = openPicker(false);
        assertEquals(View.GONE, picker.findViewById(R.id.com_mmc_pay_wechat).getVisibility());
    }

    @Test
    public void unpaidChannelEndsCancelled() {
        click(openPicker(false), R.id.com_mmc_pay_alipay);
        assertEndedWith(Activity.RESULT_CANCELED);
    }

    @Test
    public void retryReopensPickerOnceThenPassesResultOn() {
        final Dialog first = openPicker(true);
        click(first, R.id.com_mmc_pay_alipay);
        // The reopened picker is a new Dialog, so it is fetched again after the click.
        final Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(activity.isFinishing());

        // The retry has been used up, so this second unpaid answer finishes the activity instead
        // of reopening the picker.
        click(second, R.id.com_mmc_pay_alipay);
        assertEndedWith(Activity.RESULT_CANCELED);
    }

    @Test
    public void closingPickerEndsCancelled() {
        click(openPicker(false), R.id.com_mmc_pay_close);
        assertEndedWith(Activity.RESULT_CANCELED);
    }

    @Test
    public void wechatNotInstalledAsksToInstall() {
        click(openPicker(false), R.id.com_mmc_pay_wechat);
        // With WeChat not installed, the dialog shown last is the install question, and its
        // neutral button opens the market link.
        final AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // Taking the started Intent shows that the pay screen stays open and does not finish.
        assertEquals("market://details?id=com.tencent.mm", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidWechatEndsOk() {
        MMCPayController.setAnswerPaid(true);
        installWechat();
        click(openPicker(false), R.id.com_mmc_pay_wechat);
        assertEndedWith(Activity.RESULT_OK);
    }

    @Test
    public void paidWithNoListenerDoesNotCrash() {
        MMCPayController.setAnswerPaid(true);
        // The test passes only if payWithAlipay throws nothing while the listener is null and the
        // Bundle is empty.
        new InlandPay(Robolectric.setupActivity(Activity.class), null, new Bundle()).payWithAlipay();
    }
}
