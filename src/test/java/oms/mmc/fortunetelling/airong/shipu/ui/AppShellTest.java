/*
 * Robolectric tests of the app shell: the splash handover timing, the home page load, the install
 * prompt on back, the pager and its checkbox, and the offline toast. Each test builds an activity
 * through setup, which runs create, start and resume. It then drives the main looper, dialogs and
 * shadows of system services to check what was started, shown or queued.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import oms.mmc.fortunetelling.airong.lib_shipu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends both down and up, because the platform's back handling acts on the key up after the
     * down has been tracked.
     */
    static void pressBack(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startShowsSplashThenHandsOverToMainAfterTwoSeconds() {
        final StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The splash is the first child of the content view, and its first child is expected to
        // show the app name.
        final ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.app_name), ((TextView) splash.getChildAt(0)).getText().toString());
        assertFalse(activity.getActionBar().isShowing());

        // Idling 1900ms and then 100ms more pins the handover to 2000ms: nothing is started before
        // that, and at 2000ms MainActivity is started and the splash finishes.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        final Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("StartActivity -> " + next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeLoadsHomeAddress() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final WebView webView = (WebView) activity.findViewById(R.id.sp_WebView);
        assertEquals(app.getString(R.string.sp_home_url), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void backWithNoHistoryPromptsAndCancelFinishes() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(activity);
        // The install prompt is taken as the latest dialog shown by any code.
        final Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Cancel is expected to close the prompt and finish the home activity.
        prompt.findViewById(R.id.sp_Cancel_Tv).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void installQueuesCompanionDownloadAndStaysOpen() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.sp_Install_Tv).performClick();
        // The shadow of the system download manager records enqueued requests, so the count and
        // address show that exactly one companion download was queued and the home screen stayed
        // open.
        final DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("http://apps.download.example?id=91",
                shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pagerHoldsInsertedPageAndCheckboxSetsAdLoaded() {
        final SpViewPagerActivity activity = Robolectric.buildActivity(SpViewPagerActivity.class).setup().get();
        // Runs the message AdInsertHandler received in onCreate, which is expected to add one
        // page.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.sp_view_pager)).getAdapter().getCount());
        ((CheckBox) activity.findViewById(R.id.sp_ad_cb)).setChecked(true);
        assertTrue(activity.adLoaded);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void offlineResumedPageShowsNoNetToast() {
        // Clearing the active network before setup makes isNetworkAvailable return false when the
        // page resumes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        assertEquals(app.getString(R.string.sp_no_net), ShadowToast.getTextOfLatestToast());
    }
}
