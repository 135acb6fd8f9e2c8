/*
 * Callback contract reporting request success or failure, and collecting RxJava Subscriptions.
 */
package com.welnolor.app.http;

import rx.Subscription;

public interface RequestImpl {

    void loadSuccess(Object o);

    void loadSuccess(Object o, Object extra);

    void loadFailed();

    void addSubscription(Subscription s);

}
