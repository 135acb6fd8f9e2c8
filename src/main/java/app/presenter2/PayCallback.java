/*
 * Starts payments for a product and reports the outcome to a PayView, which is held next to the
 * launching Activity. The third-party and balance paths sign each request with an MD5 of the
 * current formatted time joined to a fixed key. The coin and album paths show a loading dialog,
 * ask PayApi for a PayMsg and pass it to the view when its status is "y". Result strings come in
 * through onPayResult, which switches to the main thread before choosing one of three view
 * notifications. Every view call first checks the public view field for null.
 */
package app.presenter2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.network.ResultListener;
import app.network.UserApi;
import app.presenter.PayApi;
import app.presenter.WeChatRepository;
import app.util.DialogManager;
import app.util.Md5Utils;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;
import app.view.PayView;

import com.welnolor.app.R;
import com.welnolor.app.alipay.PayResult;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.people.WeChat;
import com.welnolor.app.pay.WechatPay;
import com.welnolor.app.pay.WechatPayBean;

import rx.Subscription;

public class PayCallback {

    public PayView view;
    public Activity activity;

    public PayCallback(PayView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Passes this object to UserApi.payByAlipay so the result can be routed back here; plantform,
     * productId and cuponId go through unchanged.
     */
    public void payByThirdParty(int plantform, int productId, int cuponId) {
        String time = TimeFormatUtil.formatTime(System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
        String key = "SIGN_SALT_PLACEHOLDER";
        // The time and the signature are built from the same string, so the sign always matches
        // the time value sent with it.
        String sign = Md5Utils.md5(time + key);
        UserApi.payByAlipay(activity,this, time, sign, productId, cuponId, plantform);
    }

    /**
     * Can be called from any thread; posting to the main looper keeps the view updates on the UI
     * thread.
     */
    public void onPayResult(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PayResult payResult = new PayResult(msg);
                String resultInfo = payResult.getResultStatus();
                // Status 9000 goes to notifyPaySucceeded and 6001 to notifyPayCancelled; any other
                // value, including null, goes to notifyPayFailed.
                if (TextUtils.equals(resultInfo, "9000")) {
                    notifyPaySucceeded();
                } else {
                    if (TextUtils.equals(resultInfo, "6001")) {
                        notifyPayCancelled();
                    } else {
                        notifyPayFailed();
                    }
                }
            }
        });
    }

    /**
     * The loading dialog is shown before the request and dismissed from both onSuccess and
     * onError.
     */
    public void payByCoin(int productId) {
        final Dialog progressDialog = DialogManager.getInstance().createLoadingDialog(activity, "", true, true);
        progressDialog.show();
        PayApi repository = new PayApi();
        repository.loadPayMsg(new ResultListener() {
            @Override
            public void onSuccess(Object data) {
                PayMsg result = (PayMsg) data;
                // Only a case-insensitive "y" status reaches the view; any other status just
                // closes the dialog.
                if (result.getStatus().equalsIgnoreCase("y")) {
                    if (getView(PayCallback.this) != null) {
                        getView(PayCallback.this).onPayResult(result);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onSubscribed(Subscription err) {

            }

            @Override
            public void onResult(Object result, Object response) {

            }

            @Override
            public void onError() {
                // A network failure shows a toast instead of notifying the view.
                ToastUtil.showResShortToast(R.string.network_err);
                progressDialog.dismiss();
            }
        }, productId);
    }

    /**
     * Same flow as payByCoin, except that the PayMsg comes from loadPayMsgByAlbum.
     */
    public void payAlbum(int productId) {
        final Dialog progressDialog = DialogManager.getInstance().createLoadingDialog(activity, "", true, true);
        progressDialog.show();
        PayApi repository = new PayApi();
        repository.loadPayMsgByAlbum(new ResultListener() {
            @Override
            public void onSuccess(Object data) {
                PayMsg result = (PayMsg) data;
                if (result.getStatus().equalsIgnoreCase("y")) {
                    if (getView(PayCallback.this) != null) {
                        getView(PayCallback.this).onPayResult(result);
                    }
                }
                progressDialog.dismiss();
            }

            @Override
            public void onSubscribed(Subscription err) {

            }

            @Override
            public void onResult(Object result, Object response) {

            }

            @Override
            public void onError() {
                ToastUtil.showResShortToast(R.string.network_err);
                progressDialog.dismiss();
            }
        }, productId);
    }

    /**
     * Reached when the balance response reports the order as already paid; forwards to
     * view.onPaySuccess.
     */
    public void onPaid() {
        if (view != null) {
            view.onPaySuccess();
        }
    }

    public void notifyPayCancelled() {
        if (view != null) {
            view.onPayCancel();
        }
    }

    /**
     * On this path a failure only hides the view's dialog.
     */
    public void notifyPayFailed() {
        if (view != null) {
            view.hideDialog();
        }
    }

    /**
     * These static accessors let the anonymous listeners read the fields through PayCallback.this.
     */
    public static PayView getView(PayCallback callback) {
        return callback.view;
    }

    public static Activity getActivity(PayCallback callback) {
        return callback.activity;
    }

    /**
     * Reached from onPayResult on status 9000; tells the view onPayStart.
     */
    public void notifyPaySucceeded() {
        if (view != null) {
            view.onPayStart();
        }
    }

    /**
     * Requests WeChat order data. The response either marks the order as paid or carries the
     * prepay fields that are copied into payinfo.
     */
    public void payByBalance(int plantform, int productId, int cuponId) {
        final WechatPayBean payinfo = new WechatPayBean();
        String time = TimeFormatUtil.formatTime(System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
        String key = "SIGN_SALT_PLACEHOLDER";
        String sign = Md5Utils.md5(time + key);
        WeChatRepository repository = new WeChatRepository();
        repository.loadWeChat(new ResultListener() {
            @Override
            public void onSuccess(Object data) {
                WeChat result = (WeChat) data;
                // A "paid" status with non-empty info shows that info as a toast and finishes
                // through onPaid; anything else falls through to the WeChat prepay fields.
                if (result.getStatus().equals("paid")&&!TextUtils.isEmpty(result.getInfo())){
                    ToastUtil.showShortToast(result.getInfo());
                    onPaid();
                } else {
                    // With a wx block, copies each prepay field into payinfo and builds a
                    // WechatPay from the launching Activity; without one, nothing happens.
                    if (result.getWx() != null) {
                        payinfo.partnerid = result.getWx().getMch_id();
                        payinfo.prepay_id = result.getWx().getPrepay_id();
                        payinfo.noncestr = result.getWx().getNonce_str();
                        payinfo.timestamp = result.getWx().getTimestamp();
                        payinfo.sign = result.getWx().getSign();
                        payinfo.spbill_create_ip = result.getWx().getIp();
                        WechatPay pay = new WechatPay(getActivity(PayCallback.this), payinfo);
                    }
                }
            }

            @Override
            public void onSubscribed(Subscription err) {
            }

            @Override
            public void onResult(Object result, Object response) {

            }

            @Override
            public void onError() {
            }
        }, time, sign, productId, cuponId, plantform);
    }
}
