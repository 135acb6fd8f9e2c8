package com.welnolor.app.model;

import com.welnolor.app.bean.people.MyOrder;

import app.network.ApiService;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the member's orders (albums and courses) page by page; results arrive on the main thread.
 */
public class MyOrderModel {
    private final int type;
    private int page;

    public MyOrderModel(int type, int page) {
        this.type = type;
        this.page = page;
    }

    public void load(Observer<MyOrder> observer) {
        ApiService.ApiFactory.getApi().getMyOrders(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void loadNextPage(Observer<MyOrder> observer) {
        // The page moves before the request, so after a failure load() repeats the failed page and
        // loadNextPage() skips past it.
        page++;
        load(observer);
    }
}
