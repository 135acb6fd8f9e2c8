package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.presenter.CommentPresenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnolor.app.bean.LiuyanBean;
import com.welnolor.app.bean.SearchKey;
import com.welnolor.app.bean.story.HomeBean;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;
import standin.StoryServer;

/** The app's own clients, pointed at the stand-in server by welnolor.server, read answers computed from its state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerAnswersTest {
    static StoryServer server;
    ApiService api;

    @BeforeClass public static void startServer() throws Exception {
        server = StoryServer.start(0);
        System.setProperty(ServerHostInterceptor.PROPERTY, server.base);
    }

    @AfterClass public static void stopServer() {
        server.stop();
        System.clearProperty(ServerHostInterceptor.PROPERTY);
    }

    /** What CzgApplication.onCreate does for the clients (it waits for MusicPlayerState to compile). */
    @Before public void setUp() {
        ApiClient.getInstance().init(RuntimeEnvironment.getApplication(), false);
        ApiClient.memberId = "";
        ApiClient.memberToken = "";
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new ServerHostInterceptor()).build());
        api = ApiService.ApiFactory.getApi();
    }

    /** Signs a member in by phone code (the code the server printed) and hands the app its credentials. */
    int signIn(String phone) throws Exception {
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

    @Test public void homeAndCategoryLists() {
        HomeBean home = api.getHome().toBlocking().first();
        assertEquals("小熊睡前故事", home.getBanners().get(0).getAlbum().getTitle());
        assertEquals(2, home.getToday_list().size());
        assertEquals("早安儿歌", api.getClassifyWithId(1, "6").toBlocking().first().getList().get(0).getTitle());
    }

    @Test public void searchFindsStoriesWithTheirAlbumAndKeepsTheKeyword() {
        SearchKey found = api.searchResult("恐龙", 1).toBlocking().first();
        assertEquals(1, found.getAlbum_count());
        assertEquals("恐龙大冒险", found.getStory_list().get(0).getAlbum().getTitle());
        assertEquals("恐龙", api.search().toBlocking().first().getHot_key_list().get(0).getValue());
    }

    @Test public void likeTogglesAndListsForTheMember() throws Exception {
        assertEquals("nologin", api.likeItem(112, 1).toBlocking().first().getStatus());
        signIn("13900000011");
        assertEquals(1, api.likeItem(112, 1).toBlocking().first().getAdd());
        assertEquals("松鼠的冬天", api.getMyLikes(1, 1).toBlocking().first().getLike_story_list().get(0).getStory().getTitle());
        assertEquals(0, api.likeItem(112, 1).toBlocking().first().getAdd());
    }

    @Test public void commentsOfAStory() throws Exception {
        final LiuyanBean[] got = new LiuyanBean[1];
        new CommentPresenter().loadComments(new ResultListener() {
            @Override public void onResult(Object result, Object obj) {}
            @Override public void onFailure(Subscription errorResponse) {}
            @Override public void onCancel() {}
            @Override public void onProgress(Object progress) { got[0] = (LiuyanBean) progress; }
        }, 101, 1);
        for (long end = System.currentTimeMillis() + 5000; got[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(got[0]);
        assertEquals("小熊找月亮", got[0].getInfo().getTitle());
        assertEquals("宝宝每天都要听这个故事", got[0].getList().get(0).getContent());
    }

    @Test public void purchaseStaysUnpaidUntilTheServerMarksItPaid() throws Exception {
        int member = signIn("13900000012");
        assertEquals("9.9", api.payAlbum(2).toBlocking().first().getPrice());
        assertEquals("y", api.getWechatPay("2024-01-01 10:00", "t", 2, 1, 0).toBlocking().first().getStatus());
        assertEquals(0, api.getAlbumDetail(2).toBlocking().first().getIs_buy());
        assertEquals("n", api.getPlayUrl(112, 1).toBlocking().first().getStatus());
        server.markPaid(member, 2);
        assertEquals(1, api.getAlbumDetail(2).toBlocking().first().getIs_buy());
        assertTrue(api.getPlayUrl(112, 1).toBlocking().first().getFile_path().endsWith("/media/112.mp3"));
    }
}
