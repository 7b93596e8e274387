/*
 * Viewless fragment that copies the launching Intent's extras into its arguments. Once its
 * activity exists, it passes the activity, itself as callback and those arguments to a new
 * InlandPay and calls showPicker. Each payment outcome sets the activity's result and finishes it:
 * success gives RESULT_OK, while failure and cancel both give RESULT_CANCELED.
 */
package oms.mmc.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import oms.mmc.app.fragment.BaseFragment;

/**
 * Pays with the arguments of the Intent that opened MMCPayActivity, and ends the activity with the
 * result.
 */
public class PayFragment extends BaseFragment implements MMCPayController.PayCallback {

    public static PayFragment newInstance(Intent intent) {
        final Bundle args = new Bundle();
        // An Intent without extras still gives an empty Bundle, so getArguments is never null
        // later.
        if (intent.getExtras() != null) {
            args.putAll(intent.getExtras());
        }
        final PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs first, so BaseFragment's top-bar step happens before the picker is requested.
        super.onActivityCreated(savedInstanceState);
        new InlandPay(getActivity(), this, getArguments()).showPicker();
    }

    private void finishWith(int resultCode) {
        getActivity().setResult(resultCode);
        getActivity().finish();
    }

    @Override
    public void onPaySuccess(String tradeNo, String tradeStatus, MMCPayController.ServiceContent serviceContent) {
        finishWith(Activity.RESULT_OK);
    }

    @Override
    public void onPayFailed(String tradeNo, String tradeStatus, MMCPayController.ServiceContent serviceContent) {
        finishWith(Activity.RESULT_CANCELED);
    }

    @Override
    public void onPayCancel(String tradeNo, String tradeStatus, MMCPayController.ServiceContent serviceContent) {
        finishWith(Activity.RESULT_CANCELED);
    }
}
