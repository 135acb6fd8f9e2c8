// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils): the activity WeChat opens
// with a message for the app. Own code written from the app's calls; no WeChat link is here, so
// nothing arrives and the two hooks are only there for the app to override.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    /** A message WeChat asks the app to take. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** A message WeChat asks the app to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
