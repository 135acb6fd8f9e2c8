package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.network.ApiClient;
import app.network.ServerHostInterceptor;

import com.google.gson.JsonObject;
import com.module.base.common.BaseApplication;
import com.google.gson.JsonParser;
import com.welnolor.app.R;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StoryServer;

/** Screens of other versions, each opened as its host would open it, with the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OtherVersionScreensTest {
    static StoryServer server;

    @BeforeClass public static void startServer() throws Exception {
        server = StoryServer.start(0);
        System.setProperty(ServerHostInterceptor.PROPERTY, server.base);
    }

    @AfterClass public static void stopServer() {
        server.stop();
        System.clearProperty(ServerHostInterceptor.PROPERTY);
    }

    /** Signs a member in by phone code and hands the app (set up as CzgApplication does) its credentials. */
    static int signIn(String phone) throws Exception {
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication(), false);
        OkHttpClient http = new OkHttpClient();
        String url = server.base + "/v1/login/";
        http.newCall(new Request.Builder().url(url + "send_newvalidcode/").post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(url + "mobile/").post(new FormBody.Builder()
                .add("phone", phone).add("validcode", server.codeFor(phone)).build()).build()).execute().body().string();
        JsonObject login = JsonParser.parseString(body).getAsJsonObject();
        ApiClient.memberId = login.get("member_id").getAsString();
        ApiClient.memberToken = login.get("member_token").getAsString();
        return login.get("member_id").getAsInt();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test public void logOffShowsWhatTheAccountGivesUp() throws Exception {
        int member = signIn("13800000021");
        server.markPaid(member, 2);
        server.markPaid(member, 1001);
        server.markPaid(member, 1003);
        LogOffActivity activity = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        TextView attention = activity.findViewById(R.id.log_off_attention);
        await(() -> attention.getText().toString().contains("已购课程2个"));
        assertEquals(activity.getString(R.string.log_off_balance, 0f, 0f, 1, 2), attention.getText().toString());
    }
}
