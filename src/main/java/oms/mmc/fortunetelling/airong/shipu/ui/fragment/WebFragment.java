/*
 * Loads one url in a WebView and shows the load state on screen. onCreate reads the SpWebParams
 * argument and finishes the host when it or its url is missing. When the view is ready, the
 * fragment finds its views and configures the WebView through WebViewController with PageClient,
 * ChromeClient, a JavaScript bridge and a user agent, then loads the url. PageClient switches
 * between the page, the progress bar and a reload layout that reloads on tap, keeping an error
 * flag for each load. ChromeClient handles alerts, progress, titles and activity results.
 * Certificate errors open a dialog that lets the user continue or cancel.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.util.ResourceUtil;
import oms.mmc.fortunetelling.airong.shipu.web.SpJsCallBack;
import oms.mmc.fortunetelling.airong.shipu.web.SpWebParams;
import oms.mmc.fortunetelling.airong.shipu.web.WebViewController;
import oms.mmc.util.LogUtil;
import oms.mmc.util.UserAgentUtil;

/**
 * Shows the url of the {@link SpWebParams} passed under the "webintent" argument.
 */
public class WebFragment
        extends BaseSpFragment
        implements View.OnClickListener {
    /**
     * Set in onCreate from the params and loaded once setupWebView has configured the view.
     */
    private String url;
    private SpWebParams params;
    private WebView webView;

    private SpJsCallBack jsCallBack;
    private WebViewController webController;
    private ChromeClient chromeClient;
    private AlertDialog sslDialog;
    /**
     * Set only when the base class supplies a title view; otherwise page titles are ignored.
     */
    private TextView titleView;
    private ProgressBar progressBar;
    private LinearLayout reloadLayout;

    /**
     * The params travel in the arguments bundle, which the fragment keeps when it is recreated;
     * onCreate reads them back under the same key.
     */
    public static WebFragment newInstance(SpWebParams params) {
        final Bundle args = new Bundle();
        args.putParcelable("webintent", params);
        final WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void finishHost() {
        hostActivity.finish();
    }

    private void setupWebView() {

        // Clients, the JS interface and the user agent are all set before loadUrl, so the first
        // request already uses them.
        webController = new WebViewController(webView);
        webController.configure(
                new PageClient(),
                chromeClient = new ChromeClient(hostActivity));

        jsCallBack = new SpJsCallBack(hostActivity);
        webController.addJsInterface(jsCallBack);

        // Builds the user agent from the activity and the params' SSL check flag, then hands it to
        // the controller's appendUserAgent.
        final String ua = UserAgentUtil.getUserAgent(getActivity(), "arsp",
                params.isCheckSsl(), null);
        webController.appendUserAgent(ua);
        webView.loadUrl(url);
        if (LogUtil.DEBUG)
            LogUtil.log("arsp", "ua: " + ua);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the host activity's inflater and attachToRoot false, since the fragment
        // manager adds the returned view itself.
        return LayoutInflater.from(hostActivity).inflate(R.layout.spweb_fragment, container, false);
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        // Views are looked up before setupWebView because the page callbacks it installs use the
        // progress bar and the reload layout.
        webView = (WebView) findViewById(R.id.sp_WebView);
        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
        reloadLayout = (LinearLayout) findViewById(R.id.web_reload_layout);
        reloadLayout.setOnClickListener(this);
        reloadLayout.setVisibility(View.GONE);
        setupWebView();
    }

    protected void showSslWarning(SslErrorHandler handler) {
        // Built only once; later calls reuse the same dialog and its listeners.
        if (sslDialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(ResourceUtil.getStringById(R.string.webView_ssl_warming_title));
            builder.setMessage(ResourceUtil.getStringById(R.string.webView_ssl_warming));
            builder.setPositiveButton(ResourceUtil.getStringById(R.string.webView_ssl_continue),
                    new SslProceedListener(this, handler));
            builder.setNegativeButton(ResourceUtil.getStringById(R.string.webView_ssl_cancel),
                    new SslCancelListener(this, handler));
            // Not cancelable, so the user must press one of the two buttons and the handler gets
            // an answer.
            builder.setCancelable(false);
            sslDialog = builder.create();
        }
        if (sslDialog != null && !sslDialog.isShowing()) {
            sslDialog.show();
        }
    }

    @Override
    protected void setTitleView(TextView titleView) {
        super.setTitleView(titleView);
        this.titleView = titleView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no earlier page does the key go
        // to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onClick(View v) {
        // Tapping the reload layout reloads the current page, which restarts the PageClient cycle.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the view is created, so url and the feature flag are ready for setupWebView.
        params = getArguments().getParcelable("webintent");
        if (params == null) {
            if (LogUtil.DEBUG)
                LogUtil.log("arsp", "WebIntentParams 必须不能为空");
            finishHost();
            return;
        }

        if (TextUtils.isEmpty(params.getUrl())) {
            if (LogUtil.DEBUG)
                LogUtil.log("arsp", "Url不能为空");
            finishHost();
            return;
        }

        url = params.getUrl();
        // Only turns the feature on; BaseSpFragment.onAttach has already turned it off.
        if (params.isFeatureEnabled()) {
            setFeatureEnabled(true);
        }
    }

    /**
     * The file chooser's result goes to the ChromeClient, which hands it to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chromeClient.onActivityResult(requestCode, resultCode, data);
    }

    private class ChromeClient extends WebViewController.ChromeClient {

        public ChromeClient(Context context) {
            // The forwarder routes the intents the controller launches through this fragment, so
            // their results come back to onActivityResult here.
            super(context, new ActivityResultForwarder(WebFragment.this));
        }

        @Override
        public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult jsResult) {
            // Shows the alert text as a toast and confirms at once, so page script goes on without
            // a blocking dialog; returning true stops the WebView's own alert.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            jsResult.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(final WebView view, final int newProgress) {
            // Only the final value hides the bar; earlier values leave it as it is.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }

    private class PageClient extends WebViewController.UrlOverrideClient {
        /**
         * Error flag for each load: onPageStarted clears it, onReceivedError sets it, and
         * onPageFinished reads it to decide what to show.
         */
        private boolean hasError = false;

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);

            if (LogUtil.DEBUG)
                LogUtil.log("arsp", "onPageFinished: " + url);

            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            // For a failing load, the order started, error, finished leaves hasError true, so the
            // reload layout stays visible and the page stays hidden.
            if (hasError) {
                webView.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                // Signals the page through its MMCReady function once loading has succeeded.
                webView.loadUrl("javascript:MMCReady()");
            }
        }

        @Override
        public void onPageStarted(final WebView view, String url, final Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);

            if (LogUtil.DEBUG)
                LogUtil.log("arsp", "onPageStarted: " + url);

            hasError = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            webView.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description,
                                    final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            hasError = true;
            // Blank out the page body and show the reload layout instead
            view.loadUrl("javascript:document.body.innerHTML=\"\"");

            webView.setVisibility(View.GONE);
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);

            reloadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The user chooses whether a page with an invalid certificate loads
            showSslWarning(handler);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (LogUtil.DEBUG)
                LogUtil.log("arsp", "shouldOverrideUrlLoading: " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
