/*
 * Fetches update information over HTTP, parses it with Gson into an Update, and asks the
 * UpdateView to show it when its version code is higher than the installed one. The request runs
 * asynchronously through OkHttpUtils; start simply calls checkUpdate.
 */
package app.presenter2;

import com.welnolor.app.utils.DebugUtil;
import app.util.VersionUtil;
import app.view.UpdateView;

import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.Update;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Random;

import okhttp3.Call;

public class UpdateChecker {

    public UpdateView view;

    public UpdateChecker(UpdateView view) {
        this.view = view;
    }

    public final void checkUpdate() {
        // A random number from 1 to 100 goes into the query string, so successive requests usually
        // have different URLs.
        String api = "https://updates.example/update/android/info.json?abc="+(new Random().nextInt(100) + 1);
        OkHttpUtils.get().url(api).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the view is not told.
                DebugUtil.debug("http---"+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                DebugUtil.debug("http---"+response);
                try {
                    Gson gson = new Gson();
                    Update bean = gson.fromJson(response, Update.class);
                    if (bean != null) {
                        //获取更新信息判断
                        String newVersion = bean.getVersion_code();
                        // A missing version code defaults to "1".
                        if (newVersion == null) {
                            newVersion = "1";
                        }

                        // Both checks must pass. A negative parsed code skips the update, and so
                        // does a code that is not above the installed one, for example remote 12
                        // against installed 12.
                        if (bean.getVersioncode(newVersion) > -1) {
                            if (bean.getVersioncode(newVersion) > VersionUtil.getVersionCode(CzgApplication.getContext())) {
                                showUpdate(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void start() {
        checkUpdate();
    }

    public final void showUpdate(Update update) {
        if (view != null) {
            view.showUpdate(update);
        }
    }
}
