/*
 * Fetches coupons (Yhq) and passes each one to a RequestImpl. The three methods share one
 * pipeline: the request runs on an io thread, and on the main thread the listener gets loadSuccess
 * with the Yhq or loadFailed. The Subscription is handed over through addSubscription. getFirstYhq
 * and getNewYhq send the identical getFirstShare request, and getYhq uses getPayShare.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.Yhq;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Coupon requests; each delivers a Yhq to the same listener callbacks.
 */
public class YhqModel {
    /**
     * Calls the getPayShare endpoint, the only one here that differs from getFirstShare.
     */
    public void getYhq(final RequestImpl subscribe) {
        Subscription subscription = ApiService.ApiFactory.getApi().getPayShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Yhq>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribe.loadFailed();
                    }

                    @Override
                    public void onNext(Yhq yhq) {
                        subscribe.loadSuccess(yhq);
                    }
                });
        // The request is asynchronous, so the listener receives the Subscription before
        // loadSuccess or loadFailed can run.
        subscribe.addSubscription(subscription);
    }
    /**
     * The first-share coupon; the result is handled the same way as getYhq.
     */
    public void getFirstYhq(final RequestImpl subscribe) {
        Subscription subscription = ApiService.ApiFactory.getApi().getFirstShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Yhq>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribe.loadFailed();
                    }

                    @Override
                    public void onNext(Yhq yhq) {
                        subscribe.loadSuccess(yhq);
                    }
                });
        subscribe.addSubscription(subscription);
    }

    /**
     * The new member's coupon (red packet): the code names no endpoint of its own, so it asks
     * for the once-per-member first-share coupon.
     */
    public void getNewYhq(final RequestImpl subscribe) {
        Subscription subscription = ApiService.ApiFactory.getApi().getFirstShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Yhq>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribe.loadFailed();
                    }

                    @Override
                    public void onNext(Yhq yhq) {
                        subscribe.loadSuccess(yhq);
                    }
                });
        subscribe.addSubscription(subscription);
    }
}
