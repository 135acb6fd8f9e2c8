/*
 * Requests payment details by course id or by album id through ApiService, with the request on the
 * io scheduler and the PayMsg delivered on the main thread to the same ResultListener hooks.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;

import com.welnolor.app.bean.PayMsg;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayApi {
    /**
     * Requests payment details for a course id; the result goes to onSuccess, and a failure goes
     * to onError with no error attached.
     */
    public void loadPayMsg(final ResultListener listener, int id) {
        listener.onSubscribed(ApiService.ApiFactory.getApi()
                .payCourse(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayMsg>() {
                    @Override
                    public void onNext(PayMsg payMsg) {
                        listener.onSuccess(payMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }

    /**
     * Same flow as loadPayMsg but calls payAlbum, so id must be an album id; both methods report
     * the same PayMsg type.
     */
    public void loadPayMsgByAlbum(final ResultListener listener, int id) {
        listener.onSubscribed(ApiService.ApiFactory.getApi()
                .payAlbum(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayMsg>() {
                    @Override
                    public void onNext(PayMsg payMsg) {
                        // The listener cannot tell from the result whether the course or album
                        // request produced it.
                        listener.onSuccess(payMsg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure reaches the listener without the Throwable, the same as in
                        // loadPayMsg.
                        listener.onError();
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }
}
