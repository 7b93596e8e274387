/*
 * Runs on the main looper after WebAppJsInterface.MMCComment posts it, and forwards the page's
 * review request to that interface's JsCallback.onReview.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

class CommentRunnable implements Runnable{
    final WebViewController.WebAppJsInterface jsInterface;

    CommentRunnable(WebViewController.WebAppJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.mLingJiJsInterfaceCallBack.onReview();
    }
}
