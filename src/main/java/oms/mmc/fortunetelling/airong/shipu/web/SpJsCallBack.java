/*
 * Implements the JavaScript bridge callbacks, which the bridge posts to the main thread. Review
 * logs an analytics event and then opens the review flow. Share may convert the JSON text's
 * script, then parses it and hands the title, description and link to NetworkUtil.share.
 * openWindow opens the URL through Navigator. The language type is read on every construction into
 * a static field that all instances share.
 */
package oms.mmc.fortunetelling.airong.shipu.web;

import android.content.Context;

import com.mmc.core.config.CoreConfig;
import com.umeng.analytics.MobclickAgent;

import oms.mmc.fortunetelling.airong.shipu.nav.Navigator;
import oms.mmc.util.ChineseConverter;
import oms.mmc.util.LogUtil;
import oms.mmc.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和前端进行交互，回调相关方法
 */

public class SpJsCallBack implements WebViewController.JsCallback {

    private Context context;

    /**
     * Static, so the most recently constructed instance's language setting applies to every
     * instance; 0 skips conversion in onShare.
     */
    private static int traditionalChinese = 0;

    public SpJsCallBack(Context context) {
        this.context = context;
        traditionalChinese = NetworkUtil.getLanguageType(this.context);
    }

    @Override
    public void onReview() {
        MobclickAgent.onEvent(context, "Review application");
        NetworkUtil.openReview(context);
    }

    @Override
    public void onShare(String shareData) {
        if (CoreConfig.DEBUG){
            LogUtil.logMessage("SpJsCallBack.java | MMCShare() | shareData = "+shareData);
        }
        MobclickAgent.onEvent(context, "Share application");

        // Conversion runs over the whole JSON text before parsing, so keys as well as values pass
        // through ChineseConverter.
        if (traditionalChinese != 0) {
            if (CoreConfig.DEBUG){
                LogUtil.logMessage("进行简繁切换");
            }
            shareData = ChineseConverter.convert(shareData);
        }
        // Malformed JSON is only printed, so no share happens and the page gets no error.
        try {
            JSONObject jsonObject = new JSONObject(shareData);

            if (CoreConfig.DEBUG){
                LogUtil.logMessage("SpJsCallBack.java | MMCShare() | data2 = "+shareData);
            }
            // optString returns an empty string for a missing key, so a share still goes out with
            // blank parts instead of failing.
            String title = jsonObject.optString("title");
            String content = jsonObject.optString("description");
            String url = jsonObject.optString("shareLink");
            jsonObject.optString("thumb");

            if (CoreConfig.DEBUG){
                LogUtil.logMessage("SpJsCallBack.java | MMCShare() | fgsdafdsaf = "+title + " ;;;  "+url + " ;;; "+content);
            }
            //分享
            NetworkUtil.share(context, title, title, content + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openWindow(String url) {
        Navigator.openWeb(context,url,true);
    }
}
