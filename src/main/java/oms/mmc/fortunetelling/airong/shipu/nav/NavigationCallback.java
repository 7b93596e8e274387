/*
 * Two-outcome callback for a prompt, one method per button.
 */
package oms.mmc.fortunetelling.airong.shipu.nav;

/**
 * The outcome of a prompt: its cancel or its confirm button.
 */
public interface NavigationCallback {

    void onCancel();

    void onConfirm();
}
