/*
 * Wraps a WebView. The constructor records a static application context that the static URL
 * handler uses. configure applies the settings and installs the clients, and appendUserAgent and
 * addJsInterface are meant to be called after it. Pages call WebAppJsInterface methods under the
 * name lingjiWebApp, and each call is posted to the main looper as a small runnable that reaches
 * the JsCallback. ChromeClient handles fullscreen video, shows alerts as toasts and handles file
 * uploads, pairing onShowFileChooser with onActivityResult through request code 132 and a stored
 * callback.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.Serializable;

import com.mmc.core.config.CoreConfig;

import oms.mmc.util.CommonUtil;
import oms.mmc.util.LogUtil;
import oms.mmc.util.NetworkUtil;
import oms.mmc.util.PackageUtil;

/**
 * WebView的辅助处理类
 */
public class WebViewController {

    private WebView webView;
    private WebSettings settings;
    private WebChromeClient chromeClient;

    /**
     * Static, so every controller shares it and the last one constructed wins; handleUrl reads it,
     * so it is null until a controller exists.
     */
    private static Context appContext;

    public WebViewController(WebView webView) {
        this.webView = webView;
        Context context = webView.getContext();
        // An Activity is swapped for its application context so the static field does not hold the
        // Activity; other contexts are kept as given.
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }

    /**
     * Sends every navigation through handleUrl; returning true stops the WebView from loading the
     * URL itself.
     */
    public static class UrlOverrideClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }
    }


    /**
     * Tests the URL against the rules in order and returns true only when it handled the URL
     * outside the WebView; false lets the WebView load it. The order matters: an http URL ending
     * in .apk is downloaded before the http check, and a Play Store link is reached only because
     * it starts with http.
     */
    public static boolean handleUrl(WebView view, String url) {
        if (LogUtil.DEBUG) LogUtil.log("WebViewController", "shouldOverrideUrlLoading 地址 -------------> " + url);

        boolean result = false;

        if (url.startsWith("http://weixin.qq.com/r/")) {
            result = NetworkUtil.openWeixinUrl(appContext, url, false);
        } else if (url.endsWith(".apk")) {
            result = NetworkUtil.downloadApk(appContext, url);
        } else if (url.startsWith("wtai:")) {
            url = url.replace("wtai://wp/mc;", "tel:");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is required because the intent starts from an application context, not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                //防止没有装电话的手机崩溃
                appContext.startActivity(intent);
                // If the start fails, result stays false and the WebView tries to load the URL
                // itself.
                result = true;
            } catch (Exception e) {
            }
        } else if (!url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                //防止跳转崩溃
                appContext.startActivity(intent);
                result = true;
            } catch (Exception e) {
            }
        } else if (url.contains("https://play.google.com")) {
            // A Play link without id= falls through with result false, so the WebView loads the
            // page.
            if (url.contains("id=")) {
                result = true;
                // Takes the text between the first and second id=, so
                // "...details?id=com.a.b&hl=en" yields "com.a.b&hl=en" and trailing parameters
                // stay in the name.
                String[] spt = url.split("id=");
                String packageName = spt[1];
                // The market opens only when the package is not installed; either way result is
                // true and the WebView does not load the link.
                if (PackageUtil.getPackageInfo(appContext, packageName) == null) {
                    NetworkUtil.openMarket(appContext, packageName);
                }
            }
        }

        return result;
    }

    /**
     * 配置webview的各项配置项，包括chromeclient和webviewclient
     *
     * @param webClient
     * @param chromeClient
     */
    @SuppressWarnings("deprecation")
    public void configure(WebViewClient webClient, WebChromeClient chromeClient) {
        //装载chromeClient，方便用于页面内部跳转的监听
        this.chromeClient = chromeClient;

        //获取webview的设置选项
        settings = webView.getSettings();

        /*
         * 不保存表单数据
         */
        settings.setSaveFormData(false);
        /*
         * 允许访问文件
         */
        settings.setAllowFileAccess(true);
        /*
         * 开启数据库
         */
        settings.setDatabaseEnabled(true);
        /*
         * 开启javascript
         */
        settings.setJavaScriptEnabled(true);
        /*
		 * 允许使用宽视图
		 */
        settings.setUseWideViewPort(true);
        /*
		 * 设置 Application Caches API 是否打开。
		 *
		 * 设置此属性，可以使 HTML5 的 Application Cache 在 WebView 内运作。
		 */
        settings.setAppCacheEnabled(true);
        /*
         * 开启DOM存储
         */
        settings.setDomStorageEnabled(true);

        /*
         * 这个属性是否在缩放控件显示出来。
         *
         * 本属性只支持 API 11 及以上平台。
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        /*
		 * 设置加载进来的页面自适应手机屏幕
		 *
		 * 注：当这个属性设置成 true 时，如果网页是具有 viewport 设置的，
		 * 那么使用 webpage 定义的内容。所以，针对这种情况（很多独立开发的 HTML5 网页 welcome page），
		 * 也可以由客户端的程序来自主设定 WebView 的参数，即是调用这个属性setLoadWithOverviewMode(true)
         */
        if (CommonUtil.shouldUseOverviewMode()) {
            settings.setLoadWithOverviewMode(true);
        }

        /*
		 * 启用或禁用插件
		 */
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setLoadsImagesAutomatically(true);

        // Pinch zoom stays allowed while the on-screen controls stay hidden by the earlier API 11
        // check.
        settings.setSupportZoom(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        settings.setBuiltInZoomControls(true);

        // Both branches choose LOAD_NO_CACHE, so pages come from the network in every build.
        if (LogUtil.DEBUG) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources on API 21 and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A null client leaves the WebView's current one in place; the chrome client field is
        // stored either way.
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        if (webClient != null) {
            webView.setWebViewClient(webClient);
        }
    }

    /**
     * Relies on configure having set settings, otherwise settings is null. Each call appends
     * again, so repeated calls stack flags.
     */
    public void appendUserAgent(String flag) {
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + " " + flag);
        if (LogUtil.DEBUG) LogUtil.log("arsp", "UA------------------>" + ua + " " + flag);
    }

    public void addJsInterface(JsCallback callback) {
        // 添加javascript对象的支持
        webView.addJavascriptInterface(new WebAppJsInterface(callback), "lingjiWebApp");
    }

    /**
     * js回调
     */
    public interface JsCallback {
        /**
         * 评论
         */
        void onReview();

        /**
         * 分享
         *
         * @param shareData
         */
        void onShare(String shareData);

        /**
         * 打开窗口
         *
         * @param url
         */
        void openWindow(String url);
    }

    /**
     * 我们WebApp与js的接口类
     */
    public class WebAppJsInterface implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Package-private so the runnables can reach it; they read it on the main thread when they
         * run.
         */
        JsCallback mLingJiJsInterfaceCallBack;
        private Handler mHandler;


        public WebAppJsInterface(JsCallback callBack) {
            mLingJiJsInterfaceCallBack = callBack;
            // Bound to the main looper because bridge methods arrive on a WebView background
            // thread, while the callbacks open screens and activities.
            mHandler = new Handler(Looper.getMainLooper());
        }

        @JavascriptInterface
        public void MMCComment() {
            if (CoreConfig.DEBUG) LogUtil.logMessage("------js-java------评论");
            this.runOnUiThread(new CommentRunnable(this));
        }

        @JavascriptInterface
        public void MMCOpenNewWin(final String url) {
            this.runOnUiThread(new OpenWindowRunnable(this, url));
        }

        @JavascriptInterface
        public void MMCShare(final String shareData, String shareLink) {
            if (LogUtil.DEBUG) {
                LogUtil.logWithTag("arsp", "我是分享：：");
            }
            // Only shareData is forwarded and shareLink is dropped, so the link must be inside the
            // JSON for SpJsCallBack to use it.
            this.runOnUiThread(new ShareRunnable(this, shareData));
        }

        public void runOnUiThread(Runnable runnable) {
            // Posts instead of running directly, so the callback runs later on the main thread
            // even when called from it.
            mHandler.post(runnable);
        }
    }

    /**
     * 跳转到外部。
     */
    public static interface IntentLauncher {
        /**
         * Lets the host start the chooser for a result; the host must pass the result back to
         * ChromeClient.onActivityResult.
         */
        public void launch(Intent intent, int requestCode);
    }


    /**
     * Keeps state for one fullscreen view at a time and one pending file chooser.
     */
    public static class ChromeClient extends WebChromeClient {
        private IntentLauncher launcher;
        private Activity activity;
        private View customView;
        private int savedUiVisibility;
        private int savedOrientation;
        private CustomViewCallback customViewCallback;

        public ChromeClient(Context activity, IntentLauncher launcher) {
            // The cast throws ClassCastException for a context that is not an Activity.
            this.activity = (Activity) activity;
            this.launcher = launcher;
        }

        /**
         * 通过此方式设置大小
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants a fixed 5 MB (5 × 1024 × 1024 = 5,242,880 bytes), whatever size was
            // requested.
            quotaUpdater.updateQuota(5 * 1024 * 1024);
        }

        /**
         * 全屏设定
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one view is displayed tears the current one down and
            // refuses the new one by reporting it hidden at once.
            if (null != customView) {
                onHideCustomView();
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();

            // Saved before the fullscreen flags and landscape are applied, so onHideCustomView can
            // restore both.
            savedUiVisibility = decor.getSystemUiVisibility();
            savedOrientation = activity.getRequestedOrientation();

            customViewCallback = callback;

            decor.addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive flags hide the status and navigation bars and lay the view out beneath
            // them.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        }

        /**
         * 全屏取消
         */
        @Override
        public void onHideCustomView() {

            // Expects a prior onShowCustomView; without one, customViewCallback is null when it is
            // notified below.
            FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
            decor.removeView(customView);
            customView = null;

            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            activity.setRequestedOrientation(savedOrientation);

            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // A non-empty message is shown as a long toast and the alert is cancelled so the page
            // continues; returning true suppresses the WebView's own dialog. An empty message
            // returns false and default handling runs.
            if (!CommonUtil.isEmpty(message)) {
                Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
                result.cancel();
                return true;
            }
            return false;
        }

        /**
         * Holds the pending upload callback between the chooser launch and onActivityResult.
         */
        private ValueCallback<Uri[]> filePathCallback;

        /**
         * upfile
         */
        @SuppressLint("NewApi")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Each callback must get a value exactly once, so an older pending one is answered
            // with null before the new one replaces it.
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(null);
                this.filePathCallback = null;
            }

            LogUtil.logMessage("UPFILE file chooser params：" + fileChooserParams.toString());
            this.filePathCallback = filePathCallback;


            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null
                    && fileChooserParams.getAcceptTypes().length > 0) {
                i.setType(fileChooserParams.getAcceptTypes()[0]);
            } else {
                i.setType("*/*");
            }
            // 132 must match the request code checked in onActivityResult.
            launcher.launch(Intent.createChooser(i, "File Chooser"), 132);
            // Returning true tells the WebView the app now owns the callback.
            return true;
        }

        /**
         * Hands the file chooser's result to the page and clears the stored callback.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 132 && filePathCallback != null) {
                // parseResult gives null for a cancelled or failed pick, which still answers the
                // page so it can choose again.
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        }
    }
}
