/*
 * Sends a like request through likeItem with the given id and type, in three overloads that differ
 * only in who receives the result. Each runs on the io scheduler, is observed on the Android main
 * thread, and hands its Subscription to that same listener. The RequestImpl version reports
 * through loadSuccess and loadFailed; the presenter versions call setLikeSuccess and
 * setLikeFailed.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.people.LikeBean;
import app.network.ApiService;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.presenter.AlbumMovicePresenter;
import com.welnolor.app.presenter.CourseMovicePresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LikeModel{

/**
 * The overload is picked at compile time from the listener's static type, so passing null needs a
 * cast to choose one.
 */
public void setLike(final RequestImpl listener, int id,int type) {
    Subscription subscribe = ApiService.ApiFactory.getApi().likeItem(id,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LikeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The Throwable is dropped; only the failure is signalled.
                    listener.loadFailed();
                }

                @Override
                public void onNext(LikeBean bean) {
                    listener.loadSuccess(bean);
                }
            });
    listener.addSubscription(subscribe);
}

public void setLike(final AlbumMovicePresenter listener, int id,int type) {
    Subscription subscribe = ApiService.ApiFactory.getApi().likeItem(id,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LikeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    listener.setLikeFailed();
                }

                @Override
                public void onNext(LikeBean bean) {
                    listener.setLikeSuccess(bean);
                }
            });
    listener.addSubscription(subscribe);
}

/**
 * Matches the album version except for the presenter type.
 */
public void setLike(final CourseMovicePresenter listener, int id,int type) {
    Subscription subscribe = ApiService.ApiFactory.getApi().likeItem(id,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LikeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    listener.setLikeFailed();
                }

                @Override
                public void onNext(LikeBean bean) {
                    listener.setLikeSuccess(bean);
                }
            });
    listener.addSubscription(subscribe);
}

}
