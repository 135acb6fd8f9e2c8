package app.presenter;

import app.network.ApiService;
import app.network.ResultListener;

import com.welnolor.app.bean.Yhq;

public class YhqRepository {

    public void loadYhq(ResultListener listener) {
        ApiService service = ApiService.ApiFactory.getApi();

        listener.onFailure(service.getFirstShare()
                .t(h.r.a_2.b())
                .g(h.k.b.a_2.a())
                .p(new h.d_2<Yhq>() {
                    @Override
                    public void onNext(Yhq yhq) {
                        listener.onProgress(yhq);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onCancel();
                    }

                }));
    }

    public void loadExpiredYhq(ResultListener listener) {
        ApiService service = ApiService.ApiFactory.getApi();

        listener.onFailure(service.getPayShare()
                .t(h.r.a_2.b())
                .g(h.k.b.a_2.a())
                .p(new h.d_2<Yhq>() {
                    @Override
                    public void onNext(Yhq yhq) {
                        listener.onProgress(yhq);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onCancel();
                    }

                }));
    }
}
