/*
 * Activity that receives WeChat callbacks through the WechatHandlerActivity base. A message sent
 * from WeChat either opens the app's launch activity or shows its extra info in a toast. The
 * result of an auth or share request is reported in a toast before the activity closes.
 */
package com.welnolor.app.wxapi;

import android.content.Intent;

import app.util.ToastUtil;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welnolor.app.R;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // The launch intent of this app's own package brings up its entry screen.
            Intent localIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(localIntent);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend media objects carry the extInfo text shown here; other messages are
        // ignored.
        if ((msg != null) && (msg.mediaObject != null) && ((msg.mediaObject instanceof WXAppExtendObject))) {
            ToastUtil.showShortToast(((WXAppExtendObject) msg.mediaObject).extInfo);
        }

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Denied, cancelled and successful results close the activity after their toast. Any other
        // code shows the denied text but leaves the activity open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showResShortToast(R.string.wx_auth_denied);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showResShortToast(R.string.share_stop_tips);
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.showResShortToast(R.string.share_success_tips);
                finish();
                break;
            default:
                ToastUtil.showResShortToast(R.string.wx_auth_denied);
                break;
        }
    }
}
