/*
 * Fetches one page of comments for an item and reports the result to a RequestImpl listener.
 * getLiuyan sends a GET with the item id, the comment type and the page last stored by setData,
 * along with the member id and token headers from ApiClient. A reply whose status equals "y" (case
 * ignored) is parsed by Gson into a LiuyanBean and passed to loadSuccess. Transport errors, other
 * statuses and parse exceptions all end in loadFailed.
 */
package com.welnolor.app.model;

import com.welnolor.app.bean.LiuyanBean;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.utils.DebugUtil;
import app.network.ApiClient;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class LiuyanModel {

    /**
     * Sent as the "pid" parameter; it stays 0 until setData is called, so callers set it before
     * each getLiuyan.
     */
    private int page;

    public void setData(int page) {
        this.page = page;
    }

    public void getLiuyan(final RequestImpl listener, int id, int liuYanType) {
        OkHttpUtils.get().url("http://android.tales.example/v1/index/comment/")
                .addParams("id", id + "")
                .addParams("type", liuYanType + "")
                .addParams("pid", page + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                listener.loadFailed();
            }

            @Override
            public void onResponse(String s, int i) {
                DebugUtil.error("http---" + s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A non-"y" status is reported to the listener as loadFailed.
                    if (jsonObject.getString("status").equalsIgnoreCase("y")) {
                        LiuyanBean liuyanBean = new Gson().fromJson(s, LiuyanBean.class);
                        listener.loadSuccess(liuyanBean);
                    } else {
                        listener.loadFailed();
                    }
                } catch (Exception e) {
                    DebugUtil.error("http---" + e.toString());
                    listener.loadFailed();
                }
            }

        });
    }
}
