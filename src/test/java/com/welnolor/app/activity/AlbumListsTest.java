/*
 * Tests the album and story lists that the Stories tab opens, against the test server. albums()
 * checks a screen's first page and, for paged lists, that loading more ends with noMore and adds
 * nothing. Further tests check where rows lead, the latest-stories order, and the error view when
 * the server fails or the device is offline. Each failing test points
 * ServerHostInterceptor.PROPERTY elsewhere and restores it in finally, because later tests read
 * the same property.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.inner;
import static com.welnolor.app.activity.ScreenViews.row;
import static standin.AppHost.await;
import static standin.AppHost.open;
import static standin.AppHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.network.ServerHostInterceptor;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;
import com.welnolor.app.adapter.AlbumListAdapter;
import com.welnolor.app.adapter.StoryLiebiaoAdapter;
import com.welnolor.app.adapter.ZuixinAdapter;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.story.Album;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.HostContext;

/** The lists the Stories tab opens, from the server, paged, and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class AlbumListsTest {
    /**
     * The server is started once per class; the lists read from it through
     * ServerHostInterceptor.PROPERTY.
     */
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /**
     * Collects the adapter's album titles in order, for comparing with the expected list.
     */
    static List<String> titles(AlbumListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Album a : adapter.getAlbums()) out.add(a.getTitle());
        return out;
    }

    static AlbumListAdapter albums(Activity screen, boolean paged, String... titles) throws Exception {
        XRecyclerView list = screen.findViewById(R.id.recyclerView);
        AlbumListAdapter albums = inner(list);
        // Waits until the first page has arrived, then requires exactly the given titles in the
        // given order.
        await(() -> albums.getAlbums() != null && !albums.getAlbums().isEmpty());
        assertEquals(List.of(titles), titles(albums));
        if (paged) {
            // Calls the list's load-more listener directly. Once the list reports noMore, the
            // count must still equal the first page's count, so this server sends a single page
            // for these lists.
            list.loadingListener.onLoadMore();
            await(() -> list.noMore);
            assertEquals(titles.length, albums.getAlbums().size());
        }
        return albums;
    }

    @Test public void eachListShowsServerAlbumsAndPages() throws Exception {
        albums(open(new Intent(RuntimeEnvironment.getApplication(), CoaxSleepingActivity.class)), true, "小熊睡前故事", "森林童话故事");
        albums(open(new Intent(RuntimeEnvironment.getApplication(), MorningCallActivity.class)), true, "早安儿歌", "恐龙大冒险");
        // The selected-albums list is checked without paging, so load more is not called on it.
        albums(open(new Intent(RuntimeEnvironment.getApplication(), SelectAlbumActivity.class)), false, "小熊睡前故事", "森林童话故事", "动画小剧场", "科学小实验");
        Activity all = open(new Intent(RuntimeEnvironment.getApplication(), AllStoryActivity.class));
        albums(all, true, "小熊睡前故事", "森林童话故事", "早安儿歌", "恐龙大冒险", "动画小剧场", "科学小实验");
        XRecyclerView list = all.findViewById(R.id.recyclerView);
        // Different rows of the full list open different screens: row 0 a free story list, row 1
        // the album detail, and row 4 the video detail.
        row(list, 0).performClick();
        Intent free = started();
        assertEquals(StoryFreeListActivity.class.getName(), free.getComponent().getClassName());
        row(list, 1).performClick();
        assertEquals(StoryDetailActivity.class.getName(), started().getComponent().getClassName());
        row(list, 4).performClick();
        assertEquals(StoryDetailMovicPlayActivity.class.getName(), started().getComponent().getClassName());

        // Opens the free list's intent, recorded before the later clicks, and requires four tracks
        // led by the expected first title.
        StoryLiebiaoAdapter tracks = inner(open(free).findViewById(R.id.recyclerView));
        await(() -> tracks.beans != null && !tracks.beans.isEmpty());
        assertEquals(4, tracks.beans.size());
        assertEquals("小熊找月亮", tracks.beans.get(0).getTitle());
    }

    @Test public void latestStoriesShowNewestFirstAndPage() throws Exception {
        Activity latest = open(new Intent(RuntimeEnvironment.getApplication(), ZuixinActivity.class));
        XRecyclerView list = latest.findViewById(R.id.recyclerView);
        ZuixinAdapter stories = inner(list);
        await(() -> stories.getItems() != null && !stories.getItems().isEmpty());
        List<DetlailBean> items = stories.getItems();
        // Expects 17 items with ids falling from the first item, and the oldest one in the album
        // checked last.
        assertEquals(17, items.size());
        assertTrue(items.get(0).getId() > items.get(1).getId());
        assertEquals("小熊睡前故事", items.get(items.size() - 1).getAlbum().getTitle());
        list.loadingListener.onLoadMore();
        await(() -> list.noMore);
    }

    /** Online, with the server failing and no cache, each list asks once and shows the error view: no request loop. */
    @Test public void failingServerWithoutCacheAsksOnce() throws Exception {
        // Points requests away from the test server so every request fails.
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:9");
        try {
            for (Class<?> screen : List.of(AllStoryActivity.class, CoaxSleepingActivity.class, MorningCallActivity.class, SelectAlbumActivity.class, ZuixinActivity.class)) {
                Activity list = open(new Intent(RuntimeEnvironment.getApplication(), screen));
                // Each screen must show its retry button. The toast count is then taken, 10 s of
                // the scheduler are run, and the count must not change, which would show a
                // repeated request.
                await(() -> list.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
                int toasts = ShadowToast.shownToastCount();
                AppHost.run(10000);
                assertEquals(screen.getSimpleName(), toasts, ShadowToast.shownToastCount());
            }
        } finally {
            // Restores the server address even when an assertion fails, so later tests are not
            // broken.
            System.setProperty(ServerHostInterceptor.PROPERTY, AppHost.server.base);
        }
    }

    @Test public void offlineWithoutCacheShowsTheErrorView() throws Exception {
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:9");
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline; with no cache, the retry button
        // must still appear.
        shadowOf(net).setActiveNetworkInfo(null);
        try {
            Activity all = open(new Intent(RuntimeEnvironment.getApplication(), AllStoryActivity.class));
            await(() -> all.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(ServerHostInterceptor.PROPERTY, AppHost.server.base);
        }
    }
}
