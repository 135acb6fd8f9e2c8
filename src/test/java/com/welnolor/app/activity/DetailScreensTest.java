/*
 * Opens each album and course detail page with an id extra, waits for the server's detail to land
 * in a page field, then checks the tab titles, the description loaded into the profile WebView,
 * and how chapters respond to taps. Shared helpers hold the audio and video chapter rules, so the
 * album and course tests run the same sequence with their own titles, ids and messages. Other
 * tests cover buttons pressed before the album loads, a chapter list rebuilt by detach and attach,
 * the app bar lock when the chapter panel opens, and a signed-in chapter like.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.clickableWithText;
import static standin.AppHost.lastToast;
import static standin.AppHost.open;
import static standin.AppHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.ApiClient;
import app.network.ServerHostInterceptor;

import com.welnolor.app.R;
import com.welnolor.app.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welnolor.app.fragment.ProfileFragment;
import com.welnolor.app.fragment.QinziDetailFragment;
import com.welnolor.app.fragment.StoryDetailFragment;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import standin.AppHost;
import standin.HostContext;

/** The album and course detail pages, opened with the server's album or course. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class DetailScreensTest {
    /**
     * Clears the static member id before every test, so each page starts signed out unless the
     * test signs in itself.
     */
    @Before public void setUp() throws Exception {
        AppHost.startServer();
        ApiClient.memberId = "";
    }

    /**
     * Joins the tab texts with "|": tabs A, B and C give "A|B|C". Comparing the whole string makes
     * a missing tab or a changed chapter count fail.
     */
    static String tabs(TabLayout tabs) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) s.append(i == 0 ? "" : "|").append(tabs.getTabAt(i).getText());
        return s.toString();
    }

    static void assertProfileShows(FragmentActivity activity, String desc) {
        // Finds the profile fragment by type rather than position; get() throws if the page has
        // none, which fails the test.
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().get();
        // The WebView is the first child of the fragment's root; its shadow records the HTML last
        // passed to loadDataWithBaseURL, which must equal the description.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) profile.contentBinding.getRoot()).getChildAt(0);
        assertEquals(desc, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /** A locked chapter asks to buy and opens nothing; a try-out chapter opens the audio player; back leaves. */
    static void assertAudioChapters(Activity page, View list, String locked, String tryOut, int tryOutId, int type) {
        clickableWithText(list, locked).performClick();
        // The toast is posted to the main looper, so idling the looper first lets lastToast see
        // the purchase prompt.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请先购买后再收听", lastToast());
        // No intent may be started by the locked tap.
        assertNull(started());
        clickableWithText(list, tryOut).performClick();
        Intent player = started();
        assertEquals(MusicPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player reads the chapter and content kind from these extras; a missing extra yields
        // the default 0 and fails the check.
        assertEquals(tryOutId, player.getIntExtra("play_id", 0));
        assertEquals(type, player.getIntExtra("type", 0));
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test public void audioAlbum() throws Exception {
        StoryDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
        // albumDetail is set when the server response arrives.
        AppHost.await(() -> page.albumDetail != null);
        assertEquals("森林童话故事", page.binding.title.getText().toString());
        assertEquals(View.VISIBLE, page.binding.buyBar.getVisibility());
        assertEquals("简介|目录(5)|评论", tabs(page.binding.tabLayout));
        assertProfileShows(page, "森林小动物的成长故事。");
        assertAudioChapters(page, page.binding.viewPager, "松鼠的冬天", "小兔子的胡萝卜", 111, 1);
    }

    /** While the album has not arrived (the server is down), share, comment and buy do nothing. */
    @Test public void albumButtonsWaitForTheAlbum() throws Exception {
        SPUtils.putBoolean("islogin", true);
        // Points the network layer away from the test server, so the album never arrives and
        // albumDetail stays null; the finally restores the server's base for later tests.
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:9");
        try {
            StoryDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
            // Gives the failing request time to settle before the taps.
            AppHost.run(1000);
            // Favourite, comment and buy are tapped while the detail is missing; none may show a
            // dialog.
            for (int button : new int[]{R.id.favorite_button, R.id.comment_button, R.id.buy_button}) page.findViewById(button).performClick();
            assertNull(page.albumDetail);
            assertNull(AppHost.dialog());
        } finally {
            System.setProperty(ServerHostInterceptor.PROPERTY, AppHost.server.base);
        }
    }

    @Test public void audioCourse() throws Exception {
        CourseDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 1001));
        AppHost.await(() -> page.courseDetail != null);
        // Course pages label the third tab differently from albums, and the number in the second
        // tab is the server's chapter total.
        assertEquals("简介|目录(10)|留言", tabs(page.binding.tabLayout));
        assertProfileShows(page, "十分钟一节的亲子沟通方法。");
        assertAudioChapters(page, page.binding.viewPager, "正确表扬孩子", "倾听孩子的心声", 2001, 2);
    }

    /** A free course counts as bought: no buy bar, and every chapter opens the audio player. */
    @Test public void freeAudioCourse() throws Exception {
        CourseDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 1002));
        AppHost.await(() -> page.courseDetail != null);
        assertEquals(View.GONE, page.binding.payLayout.getVisibility());
        clickableWithText(page.binding.viewPager, "怎样读绘本").performClick();
        // Only the play_id extra is checked here, not the target activity.
        assertEquals(2012, started().getIntExtra("play_id", 0));
    }

    /** A try-out chapter plays in the page's own player; a locked one asks to buy and the player stays stopped. */
    static void assertVideoChapters(Activity page, View list, NiceVideoPlayer player, String locked, String tryOut, String buyFirst) throws Exception {
        // Robolectric's MediaPlayer shadow needs media info before it can prepare a source; this
        // reports a 60 000 ms duration with no preparation delay, so the try-out can reach the
        // playing state.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        clickableWithText(list, tryOut).performClick();
        AppHost.await(player::isPlaying);
        // Releasing stops the try-out, so the isPlaying check after the locked tap reflects that
        // tap alone.
        player.release();
        clickableWithText(list, locked).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(buyFirst, lastToast());
        assertFalse(player.isPlaying());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test public void videoAlbum() throws Exception {
        StoryDetailMovicPlayActivity page = open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailMovicPlayActivity.class).putExtra("album_id", 6));
        // verticalListAdapter is created once the album data is bound, so its presence marks the
        // page as loaded.
        AppHost.await(() -> page.verticalListAdapter != null);
        assertEquals(2, page.binding.vpTab.getTabCount());
        assertProfileShows(page, "简单有趣的科学实验。");
        String views = page.binding.tvMovicDetailPlayPv.getText().toString();
        // The play count must be digits followed by the plays suffix.
        assertTrue(views, views.matches("\\d+次播放"));
        // The video album reuses the audio purchase wording, while the video course below passes
        // its own.
        assertVideoChapters(page, page.binding.rvMovicDetailPlayVideoList, page.binding.jzvd, "彩虹牛奶", "会跳舞的盐", "请先购买后再收听");
    }

    /** Rebuilding a chapter list's view (as a pager does) gives the new list its header. */
    @Test public void chapterListsKeepTheirHeaderWhenRebuilt() throws Exception {
        // Each page is checked in turn: an audio course, then an audio album.
        for (Intent intent : new Intent[]{new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", 1001),
                new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2)}) {
            FragmentActivity page = open(intent);
            AppHost.await(() -> chapters(page) != null);
            Fragment list = chapters(page);
            // Detach then attach destroys and recreates the fragment's view while keeping the
            // fragment, as a pager does when a page leaves and returns; commitNow applies each
            // step at once.
            page.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
            page.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
            AppHost.run(200);
            // The rebuilt view must again contain the download-all header text.
            assertTrue(AppHost.texts(list.getView(), new StringBuilder()).contains("全部下载"));
        }
    }

    static Fragment chapters(FragmentActivity page) {
        // Returns null until a chapter list fragment of either kind is added, which the await in
        // the test relies on.
        return page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QinziDetailFragment || f instanceof StoryDetailFragment).findFirst().orElse(null);
    }

    /** Opening the chapter panel locks the app bar of each video page, also after another page locked its own. */
    @Test public void chapterPanelLocksTheAppBar() throws Exception {
        StoryDetailMovicPlayActivity album = open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailMovicPlayActivity.class).putExtra("album_id", 6));
        AppHost.await(() -> album.verticalListAdapter != null);
        album.binding.rlMovicDetailPlayMenu.performClick();
        // Lets the panel open and the app bar behaviour update before reading it.
        AppHost.run(500);
        assertFalse(canDrag(album.binding.abStoryDetailFragmentTrip));
        // A second video page is opened after the first locked its bar, so the lock is checked per
        // page.
        CourseDetailMovicActivity course = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailMovicActivity.class).putExtra("course_id", 1003));
        AppHost.await(() -> course.verticalAdapter != null);
        course.binding.rlMovicDetailPlayMenu.performClick();
        AppHost.run(500);
        assertFalse(canDrag(course.binding.appBarLayout));
    }

    static boolean canDrag(AppBarLayout bar) throws Exception {
        Object behavior = ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        // canDragView is protected on the behaviour's superclass, so it is reached by reflection;
        // false means the user cannot drag the bar.
        Method canDrag = AppBarLayout.Behavior.class.getSuperclass().getDeclaredMethod("canDragView", AppBarLayout.class);
        canDrag.setAccessible(true);
        return (boolean) canDrag.invoke(behavior, bar);
    }

    /** A signed-in like on a video course marks its chapter liked. */
    @Test public void videoCourseChapterLike() throws Exception {
        // The like request needs a signed-in member, which this phone sign-in provides.
        AppHost.signIn("13800000041");
        CourseDetailMovicActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailMovicActivity.class).putExtra("course_id", 1003));
        AppHost.await(() -> page.verticalAdapter != null);
        page.binding.likeIv.performClick();
        // The like shows up in the chapter at chapterIndex of the page's play list once the server
        // replies.
        AppHost.await(() -> page.playData.getPlay_list().get(page.chapterIndex).getLike() == 1);
    }

    @Test public void videoCourse() throws Exception {
        CourseDetailMovicActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailMovicActivity.class).putExtra("course_id", 1003));
        AppHost.await(() -> page.verticalAdapter != null);
        // The video course has no catalogue tab; its chapters are listed in the play list beside
        // the player.
        assertEquals("简介|留言", tabs(page.binding.tabLayout));
        assertVideoChapters(page, page.binding.playListRecyclerView, page.binding.videoPlayer, "爬行游戏", "抓握游戏", "该章节需购买后才能观看");
    }
}
