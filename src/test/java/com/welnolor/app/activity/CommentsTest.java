package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.network.ApiClient;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnolor.app.R;
import com.welnolor.app.adapter.MoviceLiuYanAdapter;
import com.welnolor.app.bean.Comment_List;
import com.welnolor.app.fragment.GushiLiuyanFragment;
import com.welnolor.app.utils.SPUtils;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 31: comments of a track, listed from the server, and posted by a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends ListScreenTest {
    static <T extends android.app.Activity> T comments(Class<T> screen, int id, int type) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("type", type));
    }

    static List<String> texts(MoviceLiuYanAdapter adapter) {
        List<String> out = new ArrayList<>();
        if (adapter.comments != null) for (Comment_List c : adapter.comments) out.add(c.getContent());
        return out;
    }

    /** The text of the app's last toast (a custom view). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_prompt));
    }

    /** Signs in by phone code (the code the server printed) and keeps the member as the app's sign-in does. */
    static void signIn(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String url = server.base + "/v1/login/";
        http.newCall(new Request.Builder().url(url + "send_newvalidcode/").post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        JsonObject login = JsonParser.parseString(http.newCall(new Request.Builder().url(url + "mobile/").post(new FormBody.Builder()
                .add("phone", phone).add("validcode", server.codeFor(phone)).build()).build()).execute().body().string()).getAsJsonObject();
        ApiClient.memberId = login.get("member_id").getAsString();
        ApiClient.memberToken = login.get("member_token").getAsString();
        SPUtils.putBoolean("islogin", true);
    }

    @Test public void trackCommentsShowAndASignedInMemberPostsOne() throws Exception {
        MusicLiuyanActivity screen = comments(MusicLiuyanActivity.class, 101, 1);
        MoviceLiuYanAdapter list = inner(screen.contentBinding.recyclerView);
        await(() -> list.getItemCount() > 0);
        assertEquals(List.of("宝宝每天都要听这个故事"), texts(list));
        assertEquals("小熊找月亮", screen.headBinding.title.getText().toString());

        screen.contentBinding.editText.setText("晚安");
        screen.contentBinding.textView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        signIn("13900000011");
        screen.contentBinding.editText.setText("");
        screen.contentBinding.textView.performClick();
        assertEquals("请输入留言内容", toast());
        screen.contentBinding.editText.setText("晚安小熊");
        screen.contentBinding.textView.performClick();
        await(() -> !"请输入留言内容".equals(toast()));
        XRecyclerView view = screen.contentBinding.recyclerView;
        view.loadingListener.onRefresh();
        await(() -> texts(list).contains("晚安小熊"));
    }

    @Test public void videoAndDetailCommentsShow() {
        MoviceLiuyanActivity video = comments(MoviceLiuyanActivity.class, 2001, 2);
        MoviceLiuYanAdapter list = inner(video.contentBinding.recyclerView);
        await(() -> list.getItemCount() > 0);
        assertEquals(List.of("很实用的方法"), texts(list));

        CourseDetailActivity detail = launch(CourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 1001));
        await(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GushiLiuyanFragment));
        GushiLiuyanFragment tab = (GushiLiuyanFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GushiLiuyanFragment).findFirst().get();
        assertEquals("很实用的方法", tab.comments.get(0).getContent());
    }
}
