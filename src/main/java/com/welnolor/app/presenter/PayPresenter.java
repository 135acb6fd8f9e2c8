/*
 * Fetches purchase details and starts WeChat or Alipay payments for a PayView, using the given
 * Activity for dialogs and payment launches. The two info fetches show a progress dialog that is
 * dismissed on both success and failure. Only a status of "y" (any case) is forwarded to the view.
 * wxPay and aliPay send the formatted current time and an MD5 token of it plus a fixed suffix.
 * aliPayResult maps the returned status, on the main thread, onto paySuccess, payCancel or
 * payFail, each of which forwards to the view when present.
 */
package com.welnolor.app.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;

import app.view.PayView;
import app.presenter2.PayCallback;
import com.welnolor.app.alipay.PayResult;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.people.WeChat;
import com.welnolor.app.http.OkHttpHelper;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.model.PayModel;
import com.welnolor.app.model.WxPayModel;
import com.welnolor.app.pay.WechatPay;
import com.welnolor.app.pay.WechatPayBean;
import com.welnolor.app.utils.DialogUtils;
import app.util.Md5Utils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;

import rx.Subscription;

public class PayPresenter implements IPayLmpl {
    private PayView iPayView;
    /**
     * Used as the owner of progress dialogs and as the context for both payment flows.
     */
    private Activity activity;

    public PayPresenter(PayView iPayView, Activity activity) {
        this.iPayView = iPayView;
        this.activity = activity;
    }

    @Override
    public void getStoryPayInfo(int story_id) {
        // The dialog is final so the anonymous callback can dismiss it from either outcome.
        final Dialog mMProgressDialog = DialogUtils.getInstance().createProgressDialog(activity, "", true, true);
        mMProgressDialog.show();
        PayModel payModel = new PayModel();
        payModel.getGushiPayMsg(new RequestImpl() {
            @Override
            public void loadSuccess(Object obj) {
                PayMsg payMsg = (PayMsg) obj;
                // A status other than "y" reaches no view method, but the dialog is still
                // dismissed.
                if (payMsg.getStatus().equalsIgnoreCase("y")) {
                    if (iPayView != null) {
                        iPayView.onPayResult(payMsg);
                    }
                }
                mMProgressDialog.dismiss();
            }

            @Override
            public void loadSuccess(Object obj, Object obj1) {

            }

            @Override
            public void addSubscription(Subscription subscription) {

            }

            @Override
            public void loadFailed() {
                ToastUtil.showShortToast("获取支付信息失败");
                mMProgressDialog.dismiss();
            }
        },story_id);
    }

    @Override
    public void getCoursePayInfo(int course_id) {
        // Same flow as getStoryPayInfo, but fetched with getCoursePayMsg for a course id.
        final Dialog mMProgressDialog = DialogUtils.getInstance().createProgressDialog(activity, "", true, true);
        mMProgressDialog.show();
        PayModel payModel = new PayModel();
        payModel.getCoursePayMsg(new RequestImpl() {
            @Override
            public void loadSuccess(Object obj) {
                PayMsg payMsg = (PayMsg) obj;
                if (payMsg.getStatus().equalsIgnoreCase("y")) {
                    if (iPayView != null) {
                        iPayView.onPayResult(payMsg);
                    }
                }
                mMProgressDialog.dismiss();
            }

            @Override
            public void loadSuccess(Object obj, Object obj1) {

            }

            @Override
            public void addSubscription(Subscription subscription) {

            }

            @Override
            public void loadFailed() {
                ToastUtil.showShortToast("获取支付信息失败");
                mMProgressDialog.dismiss();
            }
        },course_id);
    }



    @Override
    public void wxPay(int i,int pp,int sp) {

        final WechatPayBean wechatPayBean = new WechatPayBean();
        WxPayModel wxPayModel = new WxPayModel();
        //获取Unix时间戳
        long last_time = System.currentTimeMillis();
        String last_login_time = TimeFormatUtil.formatTime(last_time, TimeFormatUtil.dateTimeFormat);
        // Built the same way as in aliPay: MD5 of the formatted time plus a fixed suffix. The time
        // and the token are sent together with pp, sp and i, in that order.
        String token = Md5Utils.md5(last_login_time + "YOUR_TOKEN_SALT");
        wxPayModel.getWxPayData(new RequestImpl() {
            @Override
            public void loadSuccess(Object obj) {
                WeChat wxPayBeanData = (WeChat) obj;
                // A "paid" status that carries non-empty info shows that info, calls payAgain and
                // returns without starting a payment.
                if(wxPayBeanData.getStatus().equals("paid") && !TextUtils.isEmpty(wxPayBeanData.getInfo())){
                    ToastUtil.showShortToast(wxPayBeanData.getInfo());
                    payAgain();
                    return;
                }

                // Copies the server's prepay fields (merchant id, prepay id, nonce, timestamp,
                // sign, ip) into the bean. Without a wx block nothing further happens.
                if(wxPayBeanData.getWx() != null) {
                    wechatPayBean.partnerid = wxPayBeanData.getWx().getMch_id();
                    wechatPayBean.prepay_id = wxPayBeanData.getWx().getPrepay_id();
                    wechatPayBean.noncestr = wxPayBeanData.getWx().getNonce_str();
                    wechatPayBean.timestamp = wxPayBeanData.getWx().getTimestamp();
                    wechatPayBean.sign = wxPayBeanData.getWx().getSign();
                    wechatPayBean.spbill_create_ip = wxPayBeanData.getWx().getIp();
                    // The WechatPay instance is created with the activity and the filled bean and
                    // is not kept.
                    new WechatPay(activity, wechatPayBean);
                }
            }

            @Override
            public void loadSuccess(Object obj, Object obj1) {

            }

            @Override
            public void addSubscription(Subscription subscription) {

            }

            @Override
            public void loadFailed() {

            }
        }, last_login_time, token,pp,sp,i);
    }

    @Override
    public void aliPay(int i,int pp,int sp) {
        //获取Unix时间戳
        long last_time = System.currentTimeMillis();
        String last_login_time = TimeFormatUtil.formatTime(last_time, TimeFormatUtil.dateTimeFormat);
        String token = Md5Utils.md5(last_login_time + "YOUR_TOKEN_SALT");
        // Alipay's server response is handled by a PayCallback built from the same view and
        // activity.
        OkHttpHelper.alipay(activity, new PayCallback(iPayView, activity), last_login_time, token,pp,sp,i);
    }

    @Override
    public void aliPayResult(final String result) {
        // Posting to the main looper keeps the view calls on the UI thread whatever thread
        // delivers the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayResult payResult = new PayResult(result);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals is null-safe. "9000" maps to paySuccess and "6001" to
                // payCancel. Anything else, including a null status, falls through to payFail.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    paySuccess();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    //支付取消
                    payCancel();
                } else {
                    //支付失败
                    payFail();
                }
            }
        });
    }

    @Override
    public void paySuccess() {
        if(iPayView != null){
            iPayView.onPayStart();
        }
    }

    @Override
    public void payCancel() {
        if(iPayView != null){
            iPayView.onPayCancel();
        }
    }

    @Override
    public void payFail() {
        if(iPayView != null){
            iPayView.hideDialog();
        }
    }

    @Override
    public void payAgain() {
        if(iPayView != null){
            iPayView.onPaySuccess();
        }
    }

}
