// Stand-in for the okhttputils library (com.zhy.http.okhttp): the callback that receives the
// response body as text, on the main thread. Own code written from the app's calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
