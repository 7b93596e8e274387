/*
 * Home screen that, once its layout is set, adds a WebFragment for the home url with an empty
 * title and the feature switch off. Its back press opens an install prompt whose outcome goes to
 * an AppInstallListener.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.os.Bundle;

import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.ui.dialog.InstallPromptDialog;
import oms.mmc.fortunetelling.airong.shipu.ui.fragment.WebFragment;
import oms.mmc.fortunetelling.airong.shipu.web.SpWebParams;

/**
 * Home screen: shows the home page, and asks to install the companion app on leaving.
 */
public class MainActivity extends SpBaseActivity {

    @Override
    public void loadContent() {
        final SpWebParams webParams = new SpWebParams();
        webParams.setUrl(getString(R.string.sp_home_url));
        webParams.setTitle("");
        webParams.setFeatureEnabled(false);
        addFragment(R.id.sp_Contain_Fl, WebFragment.newInstance(webParams));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadContent, because loadContent adds the fragment into
        // the sp_Contain_Fl container.
        setContentView(R.layout.activity_main);
        loadContent();
    }

    /**
     * Reached when the page has no history left to go back through.
     */
    @Override
    public void onBackPressed() {
        final InstallPromptDialog dialog = new InstallPromptDialog(this);
        dialog.setListener(new AppInstallListener(this));
        dialog.show();
    }
}
