/*
 * Default hooks a host activity can call on its fragments: back presses are not consumed, and the
 * restart and restore hooks do nothing.
 */
package oms.mmc.app.base;

import android.app.Fragment;
import android.os.Bundle;

/**
 * Fragment with the hooks that its host activity forwards.
 */
public class AppFragment extends Fragment {

    /**
     * @return true when the back press is consumed
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void onActivityRestart() {
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
    }
}
