package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;

/** The rules the stand-in server keeps: phone codes checked and used once, pages of twenty. */
public class StoryServerTest {
    final StoryServer server;
    final OkHttpClient http = new OkHttpClient();
    String memberId = "", token = "";

    public StoryServerTest() throws Exception { server = StoryServer.start(0); }

    @After public void stop() { server.stop(); }

    String call(String path, String... form) throws Exception {
        Request.Builder b = new Request.Builder().url(server.base + path).header("member_id", memberId).header("member_token", token);
        if (form.length > 0) {
            FormBody.Builder f = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) f.add(form[i], form[i + 1]);
            b.post(f.build());
        }
        return http.newCall(b.build()).execute().body().string();
    }

    JsonObject json(String path, String... form) throws Exception { return JsonParser.parseString(call(path, form)).getAsJsonObject(); }

    void login(String phone) throws Exception {
        json("/v1/login/send_newvalidcode/", "phone", phone, "type", "1");
        JsonObject ok = json("/v1/login/mobile/", "phone", phone, "validcode", server.codeFor(phone));
        memberId = ok.get("member_id").getAsString();
        token = ok.get("member_token").getAsString();
    }

    @Test public void phoneCodeIsCheckedAndUsedOnce() throws Exception {
        assertEquals("n", json("/v1/login/send_newvalidcode/", "phone", "123").get("status").getAsString());
        json("/v1/login/send_newvalidcode/", "phone", "13900000002", "type", "1");
        String code = server.codeFor("13900000002"), wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject bad = json("/v1/login/mobile/", "phone", "13900000002", "validcode", wrong);
        assertEquals("n", bad.get("status").getAsString());
        assertTrue(bad.has("info"));
        assertEquals("y", json("/v1/login/mobile/", "phone", "13900000002", "validcode", code).get("status").getAsString());
        assertEquals("n", json("/v1/login/mobile/", "phone", "13900000002", "validcode", code).get("status").getAsString());
    }

    @Test public void commentsPageByTwenty() throws Exception {
        login("13900000004");
        for (int i = 0; i < 21; i++) json("/v1/opera/comment/", "id", "102", "type", "1", "content", "留言" + i);
        assertEquals(20, json("/v1/index/comment/?id=102&type=1&pid=0").getAsJsonArray("list").size());
        assertEquals("留言0", json("/v1/index/comment/?id=102&type=1&pid=2").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(json("/v1/index/news/%7Bpid%7D?pid=1"), json("/v1/index/news/1"));
    }
}
