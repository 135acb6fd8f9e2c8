/*
 * Requests WeChat payment data for an order and passes the resulting WeChat bean to the listener.
 * The request runs on an io thread and the callbacks run on the main thread. Failures go to
 * loadFailed, and the Subscription is registered with the listener through addSubscription.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.people.WeChat;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WxPayModel {
    /**
     * The order arguments go to getWechatPay unchanged and in the same order; money is a plain int
     * with no conversion here.
     */
    public void getWxPayData(final RequestImpl listener,String body, String trade_no, int money, int payType, int buytype) {
        Subscription subscription = ApiService.ApiFactory.getApi().getWechatPay(body,trade_no,money,payType,buytype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeChat>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(WeChat weChat) {
                        listener.loadSuccess(weChat);
                    }
                });
        listener.addSubscription(subscription);
    }
}
