/*
 * Loads comments for an item by id and type, sending the parentId field as pid, through an
 * OkHttpUtils GET with the member id and token headers. Only a "y" status is parsed into a
 * LiuyanBean for onSuccess; every other outcome ends in listener.onError.
 */
package app.presenter;

import com.welnolor.app.bean.LiuyanBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import app.network.ApiClient;
import app.network.ResultListener;
import com.welnolor.app.utils.DebugUtil;

import okhttp3.Call;

import org.json.JSONObject;

public class CommentPresenter
{

    /**
     * Sent as pid on every request; 0 until setParentId is called.
     */
    public int parentId;

    public void loadComments(final ResultListener listener, int id, int type)
    {
        OkHttpUtils.get()
                .url("https://api.backend.example/v1/index/comment/")
                .addParams("id", id + "")
                .addParams("type", type + "")
                .addParams("pid", parentId + "")
                .addHeader("member_id", ApiClient.memberId)
                .addHeader("member_token", ApiClient.memberToken)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        listener.onError();
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        DebugUtil.debug("http---" + response);

                        try
                        {
                            // The text is parsed twice: first as a JSONObject just to read status,
                            // then by Gson into LiuyanBean.
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.getString("status");
                            // A status other than "y" is reported to the listener as a cancel.
                            if (res.equalsIgnoreCase("y"))
                            {
                                LiuyanBean liuyanBean = new Gson().fromJson(response, LiuyanBean.class);
                                listener.onSuccess(liuyanBean);
                            }
                            else
                            {
                                // Uses the same onError that transport failures use, so the
                                // listener cannot tell the two apart.
                                listener.onError();
                            }
                        }
                        catch (Exception e)
                        {
                            // Covers a body that is not JSON, a missing status field and a Gson
                            // mapping failure.
                            DebugUtil.debug("http---" + e.toString());
                            listener.onError();
                        }

                    }
                });
    }


    public void setParentId(int parentId)
    {
        this.parentId = parentId;
    }
}
