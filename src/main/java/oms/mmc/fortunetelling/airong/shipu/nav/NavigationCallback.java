package oms.mmc.fortunetelling.airong.shipu.nav;

/**
 * The outcome of a prompt: start is its cancel button, end its confirm button.
 */
public interface NavigationCallback {

    void onNavigateStart();

    void onNavigateEnd();
}
