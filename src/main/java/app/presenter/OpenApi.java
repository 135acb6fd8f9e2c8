/*
 * Fetches the open-screen bean through ApiService, requesting on the io scheduler and reporting on
 * the Android main thread.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;

import com.welnolor.app.bean.OpenBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the open-screen data. The subscription goes to listener.onSubscribed, and an error reaches
 * the listener only as onError.
 */
public class OpenApi {
    public void loadOpenBean(final ResultListener listener) {
        listener.onSubscribed(ApiService.ApiFactory.getApi()
                .getOpenScreen().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenBean>() {
                    @Override
                    public void onNext(OpenBean openBean) {
                        // Only onNext forwards data; onCompleted does nothing, so a stream that
                        // completes without an item never reaches the listener.
                        listener.onSuccess(openBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped here, so the listener cannot tell a network
                        // failure from a parse failure.
                        listener.onError();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
