/*
 * Carries the URL a page passed to MMCOpenNewWin onto the main thread, where run hands it
 * unchanged to the interface's JsCallback.openWindow.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

class OpenWindowRunnable implements Runnable {
    final WebViewController.WebAppJsInterface jsInterface;

    final String url;

    OpenWindowRunnable(WebViewController.WebAppJsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        jsInterface.mLingJiJsInterfaceCallBack.openWindow(url);
    }
}
