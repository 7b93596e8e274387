/*
 * Robolectric tests of SpWebActivity and the WebView setup reached through it. open builds the
 * activity from an Intent carrying SpWebParams under the webintent key, keeps its WebView, and
 * clears starts recorded during setup, so each test sees only the starts it causes. The tests then
 * call the page's WebViewClient, WebChromeClient and the JavaScript bridge registered as
 * lingjiWebApp directly. They run posted work with idleMainLooper and read the results from
 * shadows of the app, the activity, dialogs, toasts and the log.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.web.SpWebParams;
import oms.mmc.fortunetelling.airong.shipu.web.WebViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Page address loaded by open and reused as the expected url in the checks.
     */
    private static final String URL = "https://shipu.example/a.html";

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SpWebActivity> controller;
    private SpWebActivity activity;
    private WebView webView;

    /**
     * featureEnabled is passed into the params, so true asks the page's fragment to show the top
     * bar.
     */
    private void open(boolean featureEnabled) {
        final SpWebParams params = new SpWebParams();
        params.setUrl(URL);
        params.setFeatureEnabled(featureEnabled);
        final Intent intent = new Intent(app, SpWebActivity.class).putExtra("webintent", params);
        controller = Robolectric.buildActivity(SpWebActivity.class, intent);
        activity = controller.setup().get();
        webView = (WebView) activity.findViewById(R.id.sp_WebView);
        // Both queues are cleared, since the tests read starts from either the application's
        // shadow or the activity's.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(activity).clearNextStartedActivities();
    }

    private WebViewClient pageClient() {
        return shadowOf(webView).getWebViewClient();
    }

    private WebChromeClient chromeClient() {
        return shadowOf(webView).getWebChromeClient();
    }

    /**
     * Casts the object registered under lingjiWebApp to WebAppJsInterface, so tests can call its
     * methods as the page's script would.
     */
    private WebViewController.WebAppJsInterface bridge() {
        return (WebViewController.WebAppJsInterface) shadowOf(webView).getJavascriptInterface("lingjiWebApp");
    }

    /**
     * Returns null once nothing is left, which the tests use to show that no start happened.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launchWebPassesParamsAndSkipsEmptyUrl() {
        // A non-empty url is expected to start SpWebActivity with params carrying the url and the
        // feature flag; an empty url starts nothing.
        SpWebActivity.launchWeb(app, URL, true);
        final Intent intent = nextStarted();
        assertEquals(SpWebActivity.class.getName(), intent.getComponent().getClassName());
        final SpWebParams params = intent.getParcelableExtra("webintent");
        assertEquals(URL, params.getUrl());
        assertTrue(params.isFeatureEnabled());

        SpWebActivity.launchWeb(app, "", true);
        assertNull(nextStarted());
    }

    @Test
    public void returningToThePageOpensNoPagerAgain() {
        open(false);
        // Pausing and resuming stands for returning to the page; the resume must start no
        // activity.
        controller.pause().resume();
        assertNull(nextStarted());
    }

    @Test
    public void withoutParamsFinishes() {
        // Without the webintent extra, the activity is expected to finish during setup.
        assertTrue(Robolectric.buildActivity(SpWebActivity.class).setup().get().isFinishing());
    }

    @Test
    public void pageStatesShowProgressPageOrReloadLayout() {
        open(false);
        final View progress = activity.findViewById(R.id.web_progressbar);
        final View reload = activity.findViewById(R.id.web_reload_layout);
        // Starting a load shows the progress bar and hides the WebView until the page finishes.
        pageClient().onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        pageClient().onPageFinished(webView, URL);
        assertEquals(View.VISIBLE, webView.getVisibility());
        // On finish, the page's MMCReady function is called through a javascript: url, which
        // becomes the last url loaded.
        assertEquals("javascript:MMCReady()", shadowOf(webView).getLastLoadedUrl());

        pageClient().onPageStarted(webView, URL, null);
        // After an error during a load, finishing that load shows the reload layout instead of the
        // page.
        pageClient().onReceivedError(webView, -2, "down", URL);
        pageClient().onPageFinished(webView, URL);
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // Tapping the reload layout is expected to reload the WebView exactly once.
        reload.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backGoesThroughHistoryFirst() {
        open(false);
        // Two history entries let the WebView go back once, so back is expected to step back in
        // the page instead of finishing.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory(URL + "#2");
        AppShellTest.pressBack(activity);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void titleReachesTopBarWhenFeatureOn() {
        open(true);
        // With the feature on, the action bar is shown, and a title received from the page is
        // copied into the top bar's title view.
        assertTrue(activity.getActionBar().isShowing());
        chromeClient().onReceivedTitle(webView, "红烧肉");
        assertEquals("红烧肉", activity.getTitleView().getText().toString());
    }

    @Test
    public void commentRecordsEventAndOpensReview() {
        open(false);
        // MMCComment is expected, after its posted work runs, to log a review event under the
        // analytics tag checked below and to open this app's market page.
        bridge().MMCComment();
        ShadowLooper.idleMainLooper();
        assertEquals("onEvent: Review application", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void openNewWindowOpensWebWithFeatureOn() {
        open(false);
        // A new window is started from the activity as SpWebActivity with the feature on, whatever
        // the current page's setting.
        bridge().MMCOpenNewWin(URL);
        ShadowLooper.idleMainLooper();
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpWebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(((SpWebParams) intent.getParcelableExtra("webintent")).isFeatureEnabled());
    }

    /**
     * The zh-rTW qualifier runs the test under a Taiwan locale, where the shared title and
     * description are expected in traditional characters.
     */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void shareOpensChooserInTraditionalAndSkipsNonJson() {
        open(false);
        bridge().MMCShare("{\"title\":\"简体中文\",\"description\":\"发展\",\"shareLink\":\"http://s.example\"}", "");
        ShadowLooper.idleMainLooper();
        final Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("簡體中文", chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The sent text is the converted description followed directly by the share link, with no
        // separator.
        assertEquals("發展http://s.example", send.getStringExtra(Intent.EXTRA_TEXT));

        // Text that is not JSON must start nothing.
        bridge().MMCShare("not json", "");
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());
    }

    @Test
    public void handleUrlRoutesLinksOutOfThePage() {
        open(false);
        // handleUrl returns true for links it hands to other apps and false for an ordinary page
        // url, which starts nothing. Expected routes: a WeChat link goes to the WeChat package, an
        // apk url to a view intent, a wtai dial link to a tel: uri with the same number, mailto
        // unchanged, and a store web link to a market details uri with the same id.
        assertTrue(WebViewController.handleUrl(webView, "http://weixin.qq.com/r/abc"));
        assertEquals("com.tencent.mm", nextStarted().getPackage());
        assertTrue(WebViewController.handleUrl(webView, "https://d.example/app.apk"));
        assertEquals("https://d.example/app.apk", nextStarted().getDataString());
        assertTrue(WebViewController.handleUrl(webView, "wtai://wp/mc;10086"));
        assertEquals("tel:10086", nextStarted().getDataString());
        assertTrue(WebViewController.handleUrl(webView, "mailto:a@b.example"));
        assertEquals("mailto:a@b.example", nextStarted().getDataString());
        assertTrue(WebViewController.handleUrl(webView, "https://play.google.com/store/apps/details?id=com.x"));
        assertEquals("market://details?id=com.x", nextStarted().getDataString());
        assertFalse(WebViewController.handleUrl(webView, URL));
        assertNull(nextStarted());
    }

    @Test
    public void sslErrorWarnsAndButtonsProceedOrCancel() {
        open(false);
        final RecordingSslHandler handler = new RecordingSslHandler();
        // A null SslError is passed; the warning dialog is expected to show the
        // webView_ssl_warming string, and its positive button to make the handler proceed once
        // posted work runs.
        pageClient().onReceivedSslError(webView, handler, null);
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.webView_ssl_warming), shadowOf(warning).getMessage().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("proceed", handler.answer);

        // For the second error, the negative button of the same dialog object is clicked, and the
        // handler is expected to be cancelled.
        pageClient().onReceivedSslError(webView, handler, null);
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel", handler.answer);
    }

    @Test
    public void fileChooserStartsIntentAndResultReachesPage() {
        // Robolectric has no WebView provider; this one parses the chooser's result as Chromium does.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.class}, new ResultParser()));
        open(false);
        final RecordingFileCallback callback = new RecordingFileCallback();
        chromeClient().onShowFileChooser(webView, callback, new ImageChooserParams());
        final Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Delivering RESULT_OK with a content uri is expected to pass exactly that uri to the
        // page's callback, parsed through ResultParser.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://f/1")}, callback.value);
        // Resets the static provider, so later tests in the same run do not get the proxy.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    }

    @Test
    public void fullScreenViewIsAddedAndRemoved() {
        open(false);
        // The full-screen view is expected to be attached to the window's decor view, then on hide
        // detached, with the callback told it was hidden.
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final View video = new View(activity);
        final HiddenCallback callback = new HiddenCallback();
        chromeClient().onShowCustomView(video, callback);
        assertSame(decor, video.getParent());
        chromeClient().onHideCustomView();
        assertNull(video.getParent());
        assertTrue(callback.hidden);
    }

    @Test
    public void jsAlertBecomesToast() {
        open(false);
        // A JavaScript alert is expected to appear as a toast with the same text; the receiver
        // ignores the result.
        chromeClient().onJsAlert(webView, URL, "已收藏", new JsResult(new IgnoringReceiver()));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Answers the proxy's calls by method name. getStatics returns another proxy using this same
     * handler. parseFileChooserResult with RESULT_OK returns the intent's data as a one-element
     * array. Every other call, including a non-OK result, returns null.
     */
    static class ResultParser implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getName().equals("getStatics")) {
                return Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{WebViewFactoryProvider.Statics.class}, this);
            }
            if (method.getName().equals("parseFileChooserResult") && (Integer) args[0] == Activity.RESULT_OK) {
                return new Uri[]{((Intent) args[1]).getData()};
            }
            return null;
        }
    }

    /**
     * Records whether proceed or cancel was called last, without calling the real handler.
     */
    static class RecordingSslHandler extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    /**
     * Keeps the last value the page's file callback received.
     */
    static class RecordingFileCallback implements ValueCallback<Uri[]> {
        Uri[] value;

        @Override
        public void onReceiveValue(Uri[] value) {
            this.value = value;
        }
    }

    /**
     * Chooser parameters for opening a single image file, with no capture, title, filename hint or
     * own intent.
     */
    static class ImageChooserParams extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }

    /**
     * Records that the page reported the custom view as hidden.
     */
    static class HiddenCallback implements WebChromeClient.CustomViewCallback {
        boolean hidden;

        @Override
        public void onCustomViewHidden() {
            hidden = true;
        }
    }

    /**
     * Lets a JsResult be built for the alert test; completion is ignored.
     */
    static class IgnoringReceiver implements JsResult.ResultReceiver {
        @Override
        public void onJsResultComplete(JsResult result) {
        }
    }
}
