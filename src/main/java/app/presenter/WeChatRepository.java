/*
 * Requests WeChat payment parameters for an order through ApiService, with the call on an io
 * thread and the result on the main thread. The WeChat object goes to the listener's onSuccess,
 * and any error becomes onError without the Throwable. The subscription goes to onSubscribed so
 * the caller can cancel it.
 */
package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;

import com.welnolor.app.bean.people.WeChat;

public class WeChatRepository {

    public void loadWeChat(ResultListener listener, String userId, String order, int orderamount, int orderType, int version) {
        ApiService service = ApiService.ApiFactory.getApi();

        // All five arguments are forwarded to getWechatPay unchanged and in the same order.
        listener.onSubscribed(service.getWechatPay(userId, order, orderamount, orderType, version)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<WeChat>() {

                    @Override
                    public void onNext(WeChat wechat) {
                        listener.onSuccess(wechat);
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
