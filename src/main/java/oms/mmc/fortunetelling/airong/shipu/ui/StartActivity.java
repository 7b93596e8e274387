/*
 * Splash screen that shows the start layout without a top bar. After a two-second delay posted on
 * a handler created with the activity, it opens the main screen and finishes itself.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.os.Bundle;
import android.os.Handler;

import oms.mmc.fortunetelling.airong.lib_shipu.R;
import oms.mmc.fortunetelling.airong.shipu.nav.Navigator;

public class StartActivity extends SpBaseActivity {

    private final long splashDelay = 2000L;
    private Handler handler = new Handler();

    private void goToMain() {
        Navigator.openMain(activity);
        // Finishing after opening main keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopBarVisible(false);
        setContentView(R.layout.activity_start);
        handler.postDelayed(new FinishTask(), splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends must not open the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class FinishTask implements Runnable {

        @Override
        public void run() {
            goToMain();
        }
    }
}
