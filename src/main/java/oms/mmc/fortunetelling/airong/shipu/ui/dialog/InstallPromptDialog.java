/*
 * Full-screen prompt with cancel and install buttons that report the choice to an optional
 * NavigationCallback and then close. onCreate sizes the window, inflates the layout, binds the two
 * buttons and turns off back-key and outside-touch cancelling. That leaves a button press as the
 * way it closes in this code.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.nav.NavigationCallback;

public class InstallPromptDialog extends FullScreenDialog implements View.OnClickListener {
    public InstallPromptDialog(Context context) {
        super(context);
    }

    private NavigationCallback listener;

    public void setListener(NavigationCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.sp_Cancel_Tv).setOnClickListener(this);
        findViewById(R.id.sp_Install_Tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sp_Cancel_Tv) {
            // The listener may be unset; the dialog still closes.
            if (listener != null) {
                listener.onCancel();
            }
            if (isShowing()) {
                dismiss();
            }
        } else {
            if (listener != null) {
                listener.onConfirm();
            }
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.dialog_load_arbb);
        bindViews();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
