/*
 * Base dialog that uses a translucent theme unless given another. Subclasses call setFullScreen to
 * stretch the window to the display, and override bindViews to wire their views.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import oms.mmc.fortunetelling.airong.lib_shipu.R;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        this(context, R.style.OMSMMCTRANSLUCENTDialog);
    }

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void setFullScreen() {
        // Sizes come from the display metrics in pixels, so on a 1080 by 1920 display the window
        // becomes 1080 by 1920, centred.
        final DisplayMetrics display = getContext().getResources().getDisplayMetrics();
        final int screenHeight = display.heightPixels;
        final int screenWidth = display.widthPixels;

        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = screenHeight;
        lp.width = screenWidth;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    protected void bindViews() {
    }
}
