package com.welnolor.app.pay;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends one WeChat pay request; WeChat answers to wxapi.WXPayEntryActivity.
 */
public class WechatPay {
    public static final String APP_ID = "WECHAT_APP_ID";
    /** The page that asked to pay; WXPayEntryActivity hands WeChat's answer back to it. */
    public static WeakReference<Activity> payer;

    public WechatPay(Activity activity, WechatPayBean bean) {
        // Static and replaced by each new request, so only the latest page receives WeChat's
        // answer. It is weak so a closed page can still be collected.
        payer = new WeakReference<>(activity);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // Registers APP_ID before sending. The request below carries the same id.
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepay_id;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = bean.sign;
        api.sendReq(req);
    }
}
