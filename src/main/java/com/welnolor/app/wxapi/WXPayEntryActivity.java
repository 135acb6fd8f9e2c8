/*
 * Receives WeChat's answer to a pay request and reports it to the page that made the request,
 * which is held weakly in WechatPay.payer. The result is reported only for a pay response when
 * that page is still alive and is a PayView. Success, user cancel and every other error code map
 * to three PayCallback notifications. The activity finishes after each response, whether or not it
 * was reported.
 */
package com.welnolor.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.presenter2.PayCallback;
import app.view.PayView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnolor.app.pay.WechatPay;

/**
 * WeChat answers a pay request here; the answer goes to the page that asked (WechatPay.payer).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so a new intent depends on onCreate having
     * already run.
     */
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatPay.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns the latest delivery rather than the one that
        // first created this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The payer page may have been collected or never set; in either case payer is null, the
        // instanceof check fails, and nothing is notified.
        Activity payer = WechatPay.payer == null ? null : WechatPay.payer.get();
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && payer instanceof PayView) {
            PayCallback callback = new PayCallback((PayView) payer, payer);
            // Only ERR_OK counts as paid. User cancel is reported on its own, and any other code,
            // such as a failed or denied payment, goes to notifyPayFailed.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                callback.notifyPaySucceeded();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                callback.notifyPayCancelled();
            } else {
                callback.notifyPayFailed();
            }
        }
        // Finishes even for responses that were not pay results or were not reported, so this
        // screen never stays on top.
        finish();
    }
}
