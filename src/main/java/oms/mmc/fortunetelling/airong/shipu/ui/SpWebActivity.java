/*
 * Opens a web page in an activity. The static launchers pack url, title and feature flag into
 * SpWebParams and start the activity only when the url is non-empty. onCreate checks the intent,
 * the parcelled params and the url again, and finishes if any is missing. It then inflates the
 * layout and adds a WebFragment built from the same params. On the first resume it also opens the
 * view pager through Navigator.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.nav.Navigator;
import oms.mmc.fortunetelling.airong.shipu.ui.fragment.WebFragment;
import oms.mmc.fortunetelling.airong.shipu.web.SpWebParams;
import oms.mmc.util.LogUtil;

/**
 * Hosts a {@link WebFragment}; the {@link SpWebParams} are passed under the "webintent" extra.
 */
public class SpWebActivity extends SpBaseActivity {

    private SpWebParams webParams;

    // Set once the pager has been opened, so returning to the page does not open it again.
    private boolean viewPagerOpened;

    public static void launchWeb(Context context, String url, String title, boolean featureEnabled) {
        SpWebParams webParams = new SpWebParams();
        webParams.setUrl(url);
        webParams.setTitle(title);
        webParams.setFeatureEnabled(featureEnabled);
        startWithParams(context, webParams);
    }

    public static void launchWeb(Context context, String url, boolean featureEnabled) {
        // Passes an empty title, so only the url and the feature flag are set.
        launchWeb(context, url, "", featureEnabled);
    }

    public static void startWithParams(Context context, SpWebParams params) {
        // An empty or null url starts nothing and reports nothing to the caller.
        if (!TextUtils.isEmpty(params.getUrl())) {
            final Intent intent = new Intent(context, SpWebActivity.class);
            // Starting an activity from a non-activity context, such as a service or the
            // application, needs a new task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("webintent", params);
            context.startActivity(intent);
        }
    }

    @Override
    public void loadContent() {
        addFragment(R.id.sp_Contain_Fl, WebFragment.newInstance(webParams));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent == null) {
            LogUtil.log("arsp", "intent 必须不能为空");
            finish();
            return;
        }

        webParams = intent.getParcelableExtra("webintent");
        if (webParams == null) {
            LogUtil.log("arsp", "WebIntentParams 必须不能为空");
            finish();
            return;
        }

        if (TextUtils.isEmpty(webParams.getUrl())) {
            LogUtil.log("arsp", "Url不能为空");
            getActivity().finish();
            return;
        }

        // The layout must be set before loadContent, because the fragment goes into its
        // sp_Contain_Fl container.
        setContentView(R.layout.activity_main);
        setTopBarVisible(false);
        loadContent();
    }

    @Override
    protected void onResume() {
        // Opens the pager on the first resume only, not on returns from activities opened by the page.
        super.onResume();
        if (!viewPagerOpened) {
            viewPagerOpened = true;
            Navigator.openViewPager(activity);
        }
    }
}
