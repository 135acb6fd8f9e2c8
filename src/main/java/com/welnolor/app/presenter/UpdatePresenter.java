/*
 * Checks a remote JSON file for a newer app version and asks the UpdateView to offer the update.
 * The GET runs asynchronously through OkHttpUtils. The body is parsed with Gson into Update, and
 * the prompt is shown only when the remote version code is above both -1 and the installed version
 * code. Network errors are only logged.
 */
package com.welnolor.app.presenter;

import app.view.UpdateView;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.Update;
import com.welnolor.app.utils.DebugUtil;
import app.util.VersionUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Random;

import okhttp3.Call;

public class UpdatePresenter{
    private UpdateView iUpdateDialog;

    public UpdatePresenter(UpdateView iUpdateDialog) {
        this.iUpdateDialog = iUpdateDialog;
    }


    public void requestUpdateInfo(){
        getUpdateData();
    }


    /**
     * 从服务器上获取最新版本消息
     */
    private void getUpdateData() {
        // The appended random number (1 to 100) varies the URL between requests.
        String url = "http://android.storyapp.example/update/android/info.json?abc="+(new Random().nextInt(100) + 1);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DebugUtil.error("http---"+e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DebugUtil.error("http---"+response);
                        try {
                            Update update = new Gson().fromJson(response, Update.class);
                            if(update!=null) {
                                String version_code = update.getVersion_code();
                                // A missing version_code defaults to "1" before comparison.
                                if (version_code==null){
                                    version_code="1";
                                }
                                // For example, a remote code of 12 against an installed 11 shows
                                // the prompt, while 11 or -1 does not.
                                if(update.getVersioncode(version_code) > -1
                                        &&update.getVersioncode(version_code) > VersionUtil.getVersionCode(CzgApplication.getInstance())) {
                                    showUpdateDialog(update);
                                }
                            }
                        }catch (Exception e){
                        }
                    }
                });
    }

    private void showUpdateDialog(Update update) {
        if(iUpdateDialog != null){
            iUpdateDialog.showUpdate(update);
        }
    }
}
