/*
 * Tests a track's comment list and a member posting a comment, plus the comment lists of a video
 * and of a course detail's comment tab. Member id and token are process-wide static fields, so
 * signOut clears them after each test. Posting is checked in order: signed out opens a dialog,
 * empty text toasts, and real text is sent and then appears after a refresh.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.inner;
import static standin.AppHost.lastToast;
import static standin.AppHost.await;
import static standin.AppHost.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.network.ApiClient;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.adapter.MoviceLiuYanAdapter;
import com.welnolor.app.bean.Comment_List;
import com.welnolor.app.fragment.GushiLiuyanFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.HostContext;

/** Comments of a track, listed from the server, and posted by a signed-in member. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class CommentsTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /**
     * Reads each comment's content, and returns an empty list when the adapter has no comments
     * yet.
     */
    static List<String> texts(MoviceLiuYanAdapter adapter) {
        List<String> out = new ArrayList<>();
        if (adapter.comments != null) for (Comment_List c : adapter.comments) out.add(c.getContent());
        return out;
    }

    /** Signs out after each test: the session is process-wide. */
    @After public void signOut() {
        // Both fields must be cleared, because ApiClient keeps them across test instances in the
        // same process.
        ApiClient.memberId = "";
        ApiClient.memberToken = "";
    }

    @Test public void trackCommentsShowAndASignedInMemberPostsOne() throws Exception {
        // Opens track 101 as type 1; the list must hold its one comment, and the header must show
        // the track's title.
        MusicLiuyanActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MusicLiuyanActivity.class).putExtra("id", 101).putExtra("type", 1));
        MoviceLiuYanAdapter list = inner(screen.contentBinding.recyclerView);
        await(() -> list.getItemCount() > 0);
        assertEquals(List.of("宝宝每天都要听这个故事"), texts(list));
        assertEquals("小熊找月亮", screen.headBinding.title.getText().toString());

        // While signed out, sending a comment must open a dialog instead of posting.
        screen.contentBinding.editText.setText("晚安");
        screen.contentBinding.textView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        AppHost.signIn("13900000011");
        // Signed in, empty text must produce the enter-a-comment toast, so nothing is sent.
        screen.contentBinding.editText.setText("");
        screen.contentBinding.textView.performClick();
        await(() -> "请输入留言内容".equals(lastToast()));
        // A different toast after sending shows the post was handled. The refresh then reloads the
        // list until the new comment appears.
        screen.contentBinding.editText.setText("晚安小熊");
        screen.contentBinding.textView.performClick();
        await(() -> !"请输入留言内容".equals(lastToast()));
        XRecyclerView view = screen.contentBinding.recyclerView;
        view.loadingListener.onRefresh();
        await(() -> texts(list).contains("晚安小熊"));
    }

    @Test public void videoAndDetailCommentsShow() throws Exception {
        // The video screen, opened with id 2001 and type 2, must list that video's single comment.
        MoviceLiuyanActivity video = open(new Intent(RuntimeEnvironment.getApplication(), MoviceLiuyanActivity.class).putExtra("id", 2001).putExtra("type", 2));
        MoviceLiuYanAdapter list = inner(video.contentBinding.recyclerView);
        await(() -> list.getItemCount() > 0);
        assertEquals(List.of("很实用的方法"), texts(list));

        CourseDetailActivity detail = open(
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 1001));
        // The comment tab is added to the course detail later, so the test waits until the
        // fragment manager holds it before reading its first comment.
        await(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GushiLiuyanFragment));
        GushiLiuyanFragment tab = (GushiLiuyanFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GushiLiuyanFragment).findFirst().get();
        assertEquals("很实用的方法", tab.comments.get(0).getContent());
    }
}
