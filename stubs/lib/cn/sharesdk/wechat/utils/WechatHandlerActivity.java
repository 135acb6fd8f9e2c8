// Stand-in for ShareSDK's WeChat utilities (cn.sharesdk.wechat.utils): the activity WeChat opens
// with a message for the app. Own code written from the app's calls: it hands WeChat's intent to
// the WeChat SDK, gives its requests to the two hooks and to the subclass's onReq and then finishes,
// and gives its responses to the subclass's onResp; on a response the subclass finishes when its code says.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        IWXAPIEventHandler activity = this instanceof IWXAPIEventHandler ? (IWXAPIEventHandler) this : null;
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof GetMessageFromWX.Req) {
                    onGetMessageFromWXReq(new WXMediaMessage());
                } else if (req instanceof ShowMessageFromWX.Req) {
                    onShowMessageFromWXReq(message(((ShowMessageFromWX.Req) req).message));
                }
                if (activity != null) {
                    activity.onReq(req);
                }
                finish();
            }

            @Override
            public void onResp(BaseResp resp) {
                if (activity != null) {
                    activity.onResp(resp);
                }
            }
        });
    }

    /** WeChat's message as this package's: an app message keeps its extra info text. */
    private static WXMediaMessage message(com.tencent.mm.opensdk.modelmsg.WXMediaMessage sent) {
        if (sent == null) {
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (sent.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            WXAppExtendObject app = new WXAppExtendObject();
            app.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) sent.mediaObject).extInfo;
            msg.mediaObject = app;
        }
        return msg;
    }

    /** A message WeChat asks the app to take. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** A message WeChat asks the app to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
