package app.network;

import h.j;

/**
 * Callback for an asynchronous request with result, failure, cancel and progress events.
 */
public interface ResultListener {
	void onResult(Object result, Object obj);
	void onFailure(j errorResponse);
	void onCancel();
	void onProgress(Object progress);
}
