/*
 * Fragment base that hands view creation to createView. Once its activity exists, it shows the
 * host's top bar and passes the host's title view to setTitleView, but only when the host is a
 * BaseMMCFragmentActivity and setFeatureEnabled(false) has not been called. Hosts of any other
 * type skip that step.
 */
package oms.mmc.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import oms.mmc.app.base.AppFragment;

/**
 * Fragment whose feature is the host's top bar: when it is on, the fragment shows the bar once its
 * activity is created and gets the bar's title view.
 */
public abstract class BaseFragment extends AppFragment {

    /**
     * Read only in onActivityCreated, so changing it after the activity is created no longer
     * affects the bar.
     */
    private boolean featureEnabled = true;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();
        // The instanceof check also fails for a null activity, so a detached fragment skips the
        // bar step.
        if (featureEnabled && activity instanceof BaseMMCFragmentActivity) {
            final BaseMMCFragmentActivity host = (BaseMMCFragmentActivity) activity;
            host.setTopBarVisible(true);
            // getTitleView returns null when the host had no action bar, so setTitleView may
            // receive null.
            setTitleView(host.getTitleView());
        }
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    /**
     * @return true when the key is consumed
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void setTitleView(TextView titleView) {
    }

    public void setFeatureEnabled(boolean featureEnabled) {
        this.featureEnabled = featureEnabled;
    }
}
