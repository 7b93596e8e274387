/*
 * Carries the raw share string from MMCShare onto the main thread, where run passes it untouched
 * to JsCallback.onShare and leaves all parsing to the callback.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

class ShareRunnable implements Runnable{

    final WebViewController.WebAppJsInterface jsInterface;

    final String shareData;

    ShareRunnable(WebViewController.WebAppJsInterface jsInterface, String shareData) {
        this.jsInterface = jsInterface;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        jsInterface.mLingJiJsInterfaceCallBack.onShare(shareData);
    }
}
