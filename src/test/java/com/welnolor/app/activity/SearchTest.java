/*
 * Drives SearchActivity against the server that AppHost starts once for the class. The list named
 * resultList holds the hot keys, and the one named historyList holds the search results. rows
 * turns keyAdapter's items into one title per row, read from each row's first entry. The first
 * test goes from a hot key to results, opens two rows, loads more, then presses back twice. The
 * second searches with an empty box, which falls back to the hint key, then follows a keyword
 * search's "more" link.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.inner;
import static com.welnolor.app.activity.ScreenViews.row;
import static standin.AppHost.await;
import static standin.AppHost.open;
import static standin.AppHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.R;
import com.welnolor.app.adapter.AlbumListAdapter;
import com.welnolor.app.bean.Hot_key;
import com.welnolor.app.bean.SearchList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.HostContext;

/** Search (hot keys, results, history, hint key) and search-more. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class SearchTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    static List<String> rows(SearchActivity search) {
        List<String> out = new ArrayList<>();
        for (List<SearchList> row : search.keyAdapter.getItems()) {
            // Only a row's first entry is read. A header row gives its type title; any other row
            // gives its album title or its story title.
            SearchList it = row.get(0);
            out.add(it.getType_title() != null ? it.getType_title() : it.isAlbum() ? it.getAlbum().getTitle() : it.getDeltailBean().getTitle());
        }
        return out;
    }

    @Test public void hotKeyShowsResultsThatPlayOrOpenAndLandsInHistory() throws Exception {
        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        await(() -> search.hotSearchAdapter != null);
        List<String> hot = new ArrayList<>();
        for (Hot_key k : search.searchBean.getHot_key_list()) hot.add(k.getValue());
        // Hot keys come in the server's order, and the first one also becomes the input's hint.
        assertEquals(List.of("小熊", "恐龙", "睡前", "儿歌", "科学"), hot);
        assertEquals("小熊", search.contentBinding.searchInput.getHint().toString());
        // Before any search, the hot-key list shows and the results list is hidden.
        assertEquals(View.VISIBLE, search.contentBinding.resultList.getVisibility());
        assertEquals(View.GONE, search.contentBinding.historyList.getVisibility());

        // The text is only set, not searched. Tapping hot-key row 0 replaces it with that key and
        // runs the search.
        search.contentBinding.searchInput.setText("恐");   // typed, not searched: the hot key replaces it
        row(search.contentBinding.resultList, 0).performClick();
        assertEquals("小熊", search.contentBinding.searchInput.getText().toString());
        await(() -> search.keyAdapter.getItemCount() > 0);
        List<String> rows = rows(search);
        assertEquals("小熊睡前故事", rows.get(1));
        assertTrue(rows.contains("小熊找月亮"));
        // The search is saved in searchDb as the most recent entry.
        assertEquals("小熊", search.searchDb.getRecentSearches().get(0).getName());
        assertEquals(View.VISIBLE, search.headBinding.container.getVisibility());

        XRecyclerView results = search.contentBinding.historyList;
        // Row 1, a group header, opens StoryFreeListActivity, while the story row opens the
        // player. Positions taken from rows match adapter positions because row() adds the header
        // offset.
        row(results, 1).findViewById(R.id.item_layout).performClick();
        assertEquals(StoryFreeListActivity.class.getName(), started().getComponent().getClassName());
        row(results, rows.indexOf("小熊找月亮")).findViewById(R.id.item_layout).performClick();
        assertEquals(MusicPlayActivity.class.getName(), started().getComponent().getClassName());
        // Calls the load-more listener directly. Page 2 adds nothing and sets noMore, so rows
        // stays the same.
        results.loadingListener.onLoadMore();
        await(() -> search.pageIndex == 2 && results.noMore);
        assertEquals(rows, rows(search));
        // The first back returns to the hot-key list, and the second finishes the activity.
        search.onBackPressed();   // back to the hot keys, then out
        assertEquals(View.VISIBLE, search.contentBinding.resultList.getVisibility());
        search.onBackPressed();
        assertTrue(search.isFinishing());
    }

    @Test public void emptyKeySearchesTheHintKeyAndMoreOpensMoreAlbums() throws Exception {
        SearchActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        await(() -> search.hotSearchAdapter != null);
        // A search action on an empty box searches the hint key and writes it into the input.
        search.contentBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.keyAdapter.getItemCount() > 0);
        assertEquals("小熊", search.contentBinding.searchInput.getText().toString());
        assertEquals("小熊睡前故事", rows(search).get(1));

        search.contentBinding.searchInput.setText("故事");
        search.contentBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search).contains("森林童话故事"));
        // The more listener starts SearchMoreActivity with the typed key as an extra; the test
        // opens that activity itself.
        search.keyAdapter.moreListener.onMoreClick();
        Intent more = started();
        assertEquals("故事", more.getStringExtra("key"));
        SearchMoreActivity albums = open(more);
        // The album adapter is unwrapped from the XRecyclerView's WrapAdapter. It must hold 3
        // albums, and its row 1 opens a detail page.
        AlbumListAdapter found = inner(albums.contentBinding.recyclerView);
        await(() -> found.getAlbums() != null && found.getAlbums().size() == 3);
        assertEquals("动画小剧场", found.getAlbums().get(2).getTitle());
        row(albums.contentBinding.recyclerView, 1).performClick();
        assertEquals(StoryDetailActivity.class.getName(), started().getComponent().getClassName());
    }
}
