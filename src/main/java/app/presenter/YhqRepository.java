/*
 * Fetches a Yhq result from one of two endpoints, getFirstShare or getPayShare, and handles both
 * the same way. The request runs on an io thread and the result is delivered on the main thread. A
 * result goes to onSuccess, and an error is reduced to onError without the Throwable. Each
 * subscription is handed to the listener's onSubscribed so the caller can keep or cancel it.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;

import com.welnolor.app.bean.Yhq;

public class YhqRepository {

    /**
     * Uses the getFirstShare endpoint; nothing else differs from requestShareYhq.
     */
    public void requestFirstShareYhq(ResultListener listener) {
        ApiService service = ApiService.ApiFactory.getApi();

        listener.onSubscribed(service.getFirstShare()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Yhq>() {
                    @Override
                    public void onNext(Yhq yhq) {
                        listener.onSuccess(yhq);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                }));
    }

    /**
     * Same flow as requestFirstShareYhq, but against getPayShare.
     */
    public void requestShareYhq(ResultListener listener) {
        ApiService service = ApiService.ApiFactory.getApi();

        listener.onSubscribed(service.getPayShare()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Yhq>() {
                    @Override
                    public void onNext(Yhq yhq) {
                        listener.onSuccess(yhq);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                }));
    }
}
