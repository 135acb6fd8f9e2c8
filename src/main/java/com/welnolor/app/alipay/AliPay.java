/*
 * Runs an Alipay SDK payment on a new background thread and passes the SDK's raw result string to
 * an optional PayCallback.
 */
package com.welnolor.app.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import app.presenter2.PayCallback;

public class AliPay {

    private Activity mActivity;
    private PayCallback payPresenter;

    public AliPay(Activity activity, PayCallback payPresenter) {
        this.mActivity = activity;
        this.payPresenter = payPresenter;
    }

    /**
     * PayTask.pay blocks, so it runs on a worker thread; the callback is also invoked on that
     * thread, not the UI thread.
     */
    public void pay(final String aliPayBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String  result = alipay.pay(aliPayBean,false);
                if (payPresenter != null) {
                    payPresenter.onPayResult(result);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
