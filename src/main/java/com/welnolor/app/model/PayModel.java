/*
 * Requests payment details for either a story album (payAlbum with bean_id) or a course (payCourse
 * with id). Both methods run the request on the io scheduler, deliver on the main thread and
 * register the subscription with the listener. They pass the PayMsg unchanged to loadSuccess and
 * report errors as loadFailed. No status check is made here, so interpreting the PayMsg is left to
 * the listener.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.PayMsg;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayModel {


    /**
     * 故事的支付信息
     */
    public void getGushiPayMsg(final RequestImpl listener, int bean_id) {
        // bean_id identifies the album being bought; the response is not inspected before it is
        // delivered.
        listener.addSubscription(ApiService.ApiFactory.getApi().payAlbum(bean_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(PayMsg payMsg) {
                        listener.loadSuccess(payMsg);
                    }
                }));
    }

    /**
     * 课程的支付信息
     */
    public void getCoursePayMsg(final RequestImpl listener, int id) {
        // Same flow as getGushiPayMsg, but addressed to the course payment call.
        listener.addSubscription(ApiService.ApiFactory.getApi().payCourse(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.loadFailed();
                    }

                    @Override
                    public void onNext(PayMsg payMsg) {
                        listener.loadSuccess(payMsg);
                    }
                }));
    }
}
