/*
 * Dialog button listener bound to one SslErrorHandler; a click tells the WebView to go on loading
 * despite the certificate error.
 */
package oms.mmc.fortunetelling.airong.shipu.ui.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final WebFragment fragment;
    final SslErrorHandler sslHandler;

    SslProceedListener(WebFragment fragment, SslErrorHandler sslHandler) {
        this.fragment = fragment;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sslHandler.proceed();
    }
}
