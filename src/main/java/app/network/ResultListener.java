package app.network;

import rx.Subscription;

/**
 * Callback for an asynchronous request with result, failure, cancel and progress events.
 */
public interface ResultListener {
	void onResult(Object result, Object obj);
	void onFailure(Subscription errorResponse);
	void onCancel();
	void onProgress(Object progress);
}
