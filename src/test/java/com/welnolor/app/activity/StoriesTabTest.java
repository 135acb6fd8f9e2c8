/*
 * Launches the app past its launcher into MainActivity, waits for the Stories tab's section list
 * to fill from the server, and then checks what the tab shows and where its controls lead. It
 * checks the section titles, the page title and the banner count. It then checks that a banner, a
 * section icon, search and each header shortcut start the expected activity. Every click is
 * followed by exactly one started(), which takes the newest started intent off the application's
 * list, so each check reads only its own click.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.inner;
import static com.welnolor.app.activity.ScreenViews.row;
import static com.welnolor.app.activity.ScreenViews.text;
import static standin.AppHost.await;
import static standin.AppHost.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;
import com.welnolor.app.adapter.StoryAdapter;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.fragment.StoryFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.HostContext;

/** The Stories tab shows the server's banners and sections and opens its lists. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class StoriesTabTest {
    /**
     * startServer creates the server once per JVM and points the app's requests at its base
     * through a system property.
     */
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    @Test public void tabShowsServerBannersAndSectionsAndOpensItsLists() throws Exception {
        // Consent must be stored before launch, or the first-run privacy popup holds the app at
        // the launcher.
        AppHost.consented();
        MainActivity main = AppHost.launch();
        // The Stories tab is expected as fragment 0, so the cast fails if the tab order changes.
        StoryFragment tab = (StoryFragment) main.getSupportFragmentManager().getFragments().get(0);
        XRecyclerView list = tab.contentBinding.recyclerView;
        StoryAdapter sections = inner(list);
        // Sections arrive asynchronously; await idles the main looper until a row exists, failing
        // after 20 s.
        await(() -> sections.getItemCount() > 0);
        List<String> rows = new ArrayList<>();
        // Each row is a list of albums named by its first album's type_title, falling back to that
        // album's title when type_title is null.
        for (List<Album> row : sections.getItems()) rows.add(row.get(0).getType_title() != null ? row.get(0).getType_title() : row.get(0).getTitle());
        assertEquals(List.of("今日上新", "小熊睡前故事", "亲子热门", "早安儿歌", "精选推荐", "森林童话故事"), rows);
        assertEquals("听故事 长知识", text(main.findViewById(R.id.title_text)));

        // The header holding the banner and the shortcut buttons is at index 1 of the list's
        // headers.
        View header = list.headerViews.get(1);
        // The banner container's first child is its ViewPager.
        ViewPager banners = (ViewPager) ((ViewGroup) header.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        assertEquals(StoryFreeListActivity.class.getName(), started().getComponent().getClassName());
        row(list, 4).findViewById(R.id.icon_layout).performClick();
        assertEquals(SelectAlbumActivity.class.getName(), started().getComponent().getClassName());

        main.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        // The two arrays are paired by index, so a new shortcut needs its screen at the same
        // position.
        int[] shortcuts = {R.id.side_gushi, R.id.side_sleep, R.id.side_wake, R.id.side_zuixin};
        Class<?>[] screens = {AllStoryActivity.class, CoaxSleepingActivity.class, MorningCallActivity.class, ZuixinActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            header.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }
}
