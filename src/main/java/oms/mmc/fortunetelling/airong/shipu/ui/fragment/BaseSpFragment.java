/*
 * Shared fragment base. onAttach records the host activity and turns the feature off; subclasses
 * may turn it back on in onCreate, which runs later. onViewCreated calls the onViewReady and
 * loadData hooks, in that order. Each resume shows a toast when no network is connected.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import oms.mmc.app.fragment.BaseFragment;
import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.util.NetworkUtil;
import oms.mmc.fortunetelling.airong.shipu.util.ResourceUtil;
import oms.mmc.fortunetelling.airong.shipu.util.ToastUtil;

public abstract class BaseSpFragment extends BaseFragment {

    protected Activity hostActivity;

    public void onViewReady(View view) {
    }

    public void loadData() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        setFeatureEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(ResourceUtil.getStringById(R.string.sp_no_net));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view);
        loadData();
    }
}
