/*
 * Sends the likeItem request for an id and type and reports the LikeBean to one of three
 * receivers: a ResultListener, an AlbumPresenter or a QinziPresenter. Each method runs the request
 * on the io scheduler, delivers on the Android main thread and hands the subscription to that
 * receiver.
 */
package app.presenter;

import com.welnolor.app.bean.people.LikeBean;

import app.network.ApiService;
import app.network.ResultListener;
import app.presenter2.AlbumPresenter;
import app.presenter2.QinziPresenter;

public class LikePresenter
{
    /**
     * The LikeBean goes to onSuccess; a failure calls onError without the Throwable.
     */
    public void loadLikes(final ResultListener listener, int id, int type)
    {
        rx.Observable<LikeBean> observable = ApiService.ApiFactory.getApi().likeItem(id, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<LikeBean> observer = new rx.Observer<LikeBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                listener.onError();
            }

            @Override
            public void onNext(LikeBean likeBean)
            {
                listener.onSuccess(likeBean);
            }
        };
        rx.Subscription bind = observable.subscribe(observer);
        // The subscription goes through onSubscribed so the listener can cancel it; errors come
        // through onError.
        listener.onSubscribed(bind);
    }

    /**
     * A failure calls view.onEmpty, not an error callback, and the result goes to onLiked. The
     * view keeps the subscription through subscribe.
     */
    public void loadLikesForPlayView(final AlbumPresenter view, int id, int type)
    {
        rx.Observable<LikeBean> observable = ApiService.ApiFactory.getApi().likeItem(id, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<LikeBean> observer = new rx.Observer<LikeBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                view.onEmpty();
            }

            @Override
            public void onNext(LikeBean likeBean)
            {
                view.onLiked(likeBean);
            }
        };
        rx.Subscription subscription = observable.subscribe(observer);
        view.subscribe(subscription);
    }

    /**
     * Same flow as loadLikesForPlayView, with a QinziPresenter as receiver: onEmpty on failure,
     * onLiked on success.
     */
    public void loadLikesForCourseView(final QinziPresenter view, int id, int type)
    {
        rx.Observable<LikeBean> observable = ApiService.ApiFactory.getApi().likeItem(id, type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        rx.Observer<LikeBean> observer = new rx.Observer<LikeBean>()
        {
            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                view.onEmpty();
            }

            @Override
            public void onNext(LikeBean likeBean)
            {
                view.onLiked(likeBean);
            }
        };
        rx.Subscription subscription = observable.subscribe(observer);
        view.subscribe(subscription);
    }
}
