/*
 * Fetches splash-screen data once through ApiService.getOpenScreen, running on the io scheduler
 * and delivering on the main thread. The OpenBean goes unchanged to loadSuccess, and any error
 * becomes loadFailed; the subscription is registered with the listener.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.OpenBean;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenModel {

    /**
     * 获取开屏数据
     */
    public void getOpenData(final RequestImpl listener) {
        listener.addSubscription(ApiService.ApiFactory.getApi().getOpenScreen().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(OpenBean openBean) {
                        listener.loadSuccess(openBean);
                    }
                }));
    }
}
