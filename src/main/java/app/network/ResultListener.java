package app.network;

import rx.Subscription;

/**
 * Callback for an asynchronous request: the subscription when it starts, then its response or an
 * error.
 */
public interface ResultListener {
	void onResult(Object result, Object obj);
	void onSubscribed(Subscription subscription);
	void onError();
	void onSuccess(Object response);
}
