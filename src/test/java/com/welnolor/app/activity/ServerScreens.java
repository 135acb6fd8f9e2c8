package com.welnolor.app.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ApiClient;
import app.network.ServerHostInterceptor;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonParser;
import com.welnolor.app.R;
import com.welnolor.app.utils.SPUtils;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StoryServer;

/** What the detail and purchase tests share: the stand-in server, a signed-in member, waiting, finding rows. */
final class ServerScreens {
    static StoryServer server;

    static void start() throws Exception {
        server = StoryServer.start(0);
        System.setProperty(ServerHostInterceptor.PROPERTY, server.base);
    }

    static void stop() {
        server.stop();
        System.clearProperty(ServerHostInterceptor.PROPERTY);
    }

    /**
     * Robolectric binds services with a null binder, which FileDownloader's service guard can't take;
     * its download service is declared unbindable, as when the service isn't up yet.
     */
    static void withoutDownloadService() {
        for (Class<?> service : FileDownloadService.class.getDeclaredClasses()) {
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                    new ComponentName(RuntimeEnvironment.getApplication(), service));
        }
    }

    /** Signs in by phone code as the login dialog does and keeps the credentials where the app reads them. */
    static int signIn(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String url = server.base + "/v1/login/";
        http.newCall(new Request.Builder().url(url + "send_newvalidcode/").post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(url + "mobile/").post(new FormBody.Builder()
                .add("phone", phone).add("validcode", server.codeFor(phone)).build()).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(body).getAsJsonObject();
        ApiClient.memberId = login.get("member_id").getAsString();
        ApiClient.memberToken = login.get("member_token").getAsString();
        SPUtils.putBoolean("islogin", true);
        return login.get("member_id").getAsInt();
    }

    /** Runs the main looper until the condition holds (answers come back on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** The text of the last toast the app showed (ToastUtil's own layout). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_prompt)).getText().toString();
    }

    /** The clickable view holding the shown text (a list row or button), or null. */
    static View clickableWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            View v = view;
            while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            return v;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
