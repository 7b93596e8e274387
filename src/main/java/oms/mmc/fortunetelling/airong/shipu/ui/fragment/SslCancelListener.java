/*
 * Dialog button listener bound to one SslErrorHandler; a click cancels that load, so the page with
 * the certificate error is not shown.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final WebFragment fragment;
    final SslErrorHandler sslHandler;

    SslCancelListener(WebFragment fragment, SslErrorHandler sslHandler) {
        this.fragment = fragment;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.cancel();
    }
}
