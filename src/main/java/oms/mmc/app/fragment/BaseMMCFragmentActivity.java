/*
 * Activity that replaces the action bar's own title and home icon with a custom top bar. It fills
 * in the bar's title, sets up or hides its button, and shows or hides its line, using two flags
 * that subclasses must set before calling super.onCreate. The title view is kept for fragments to
 * fetch. The last BaseFragment added through addFragment receives key presses before the activity
 * does.
 */
package oms.mmc.app.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import oms.mmc.R;

/**
 * Activity whose top bar is the action bar's custom view: a title, a button and a line.
 */
public class BaseMMCFragmentActivity extends Activity {

    private boolean showButton = false;
    private boolean showLine = true;
    private TextView titleView;
    private BaseFragment keyFragment;

    /**
     * Read in onCreate, so set it before super.onCreate.
     */
    protected void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    /**
     * Read in onCreate, so set it before super.onCreate.
     */
    protected void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getActionBar();
        // Without an action bar nothing is built and titleView stays null, which getTitleView then
        // returns.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.com_mmc_top_bar);
        final View bar = actionBar.getCustomView();
        titleView = (TextView) bar.findViewById(R.id.com_mmc_top_title);
        // Subclasses override setupTitle and setupButton to change what the bar shows; by default
        // the title is the activity's own title.
        setupTitle(titleView);
        final Button button = (Button) bar.findViewById(R.id.com_mmc_top_button);
        if (showButton) {
            setupButton(button);
        } else {
            hideButton(button);
        }
        bar.findViewById(R.id.com_mmc_top_line).setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    protected void setupTitle(TextView title) {
        title.setText(getTitle());
    }

    protected void setupButton(Button btn) {
    }

    protected void hideButton(Button btn) {
        btn.setVisibility(View.GONE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTopBarVisible(boolean visible) {
        final ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        if (visible) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    public void addFragment(int containerId, Fragment fragment) {
        // Only the most recently added BaseFragment is kept. Adding a second one replaces the
        // first as key receiver, and adding any other fragment leaves the current one in place.
        if (fragment instanceof BaseFragment) {
            keyFragment = (BaseFragment) fragment;
        }
        getFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * The added BaseFragment gets the key first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from the fragment stops the event here; otherwise the platform's default key
        // handling runs.
        if (keyFragment != null && keyFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
