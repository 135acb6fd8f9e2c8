/*
 * Tests DbRepository's search, progress and play-history queries on a Robolectric SQLite database.
 * Each test builds a new repository after clearing the DatabaseManager singleton, so no manager is
 * reused from an earlier test.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.database.DatabaseManager;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.db.DbPlayHistory;
import com.welnolor.app.bean.db.DbProgress;
import com.welnolor.app.bean.db.DbSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The queries of the search, progress and play-history DAOs, through DbRepository on SQLite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbRepositoryTest {
    DbRepository db;

    @Before
    public void open() {
        // Clears the static instance; otherwise the repository would reuse a manager built in an
        // earlier test's application.
        DatabaseManager.instance = null;
        db = new DbRepository(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recentSearchesAreTheFourNewestWithoutRepeats() throws Exception {
        // Saves six searches 2 ms apart, with b saved twice. The expected newest-first list of
        // four is b, e, d, c: a falls past the fourth, and b's first entry is not repeated.
        for (String key : new String[]{"a", "b", "c", "d", "e", "b"}) {
            db.saveSearch(new DbSearch(null, key, null));
            Thread.sleep(2);
        }
        List<String> names = new ArrayList<>();
        for (DbSearch search : db.getRecentSearches()) {
            names.add(search.getName());
        }
        assertEquals(List.of("b", "e", "d", "c"), names);
        // After clearing, the recent list must be empty, not null.
        db.clearSearches();
        assertEquals(0, db.getRecentSearches().size());
    }

    @Test
    public void progressIsKeptPerPlayIdAndType() {
        // The second save for play id 7 and type 1 must replace 3000 with 5000. A pair never
        // saved, such as 7 and 2, reads as 0 until it is saved.
        db.saveProgress(new DbProgress(null, 7, 1, 3000));
        db.saveProgress(new DbProgress(null, 7, 1, 5000));
        assertEquals(5000, db.getProgressValue(7, 1));
        assertEquals(0, db.getProgressValue(7, 2));
        db.saveProgress(new DbProgress(null, 7, 2, 9000));
        assertEquals(5000, db.getProgressValue(7, 1));
        assertEquals(9000, db.getProgressValue(7, 2));
    }

    @Test
    public void playHistoryHasOneRowPerItem() {
        // Both rows share item id 3, so the history must keep one bean carrying the later save's
        // count and its album title.
        db.savePlayHistory(new DbPlayHistory(null, 3, "u", "Story", "", 60, "", 1, 1, "Album", "0", 0, null, "1次"));
        db.savePlayHistory(new DbPlayHistory(null, 3, "u", "Story", "", 60, "", 2, 1, "Album", "0", 0, null, "2次"));
        List<DetlailBean> beans = db.getPlayHistoryBeans();
        assertEquals(1, beans.size());
        assertEquals("2次", beans.get(0).getPlay_count_format());
        assertEquals("Album", beans.get(0).getAlbum().getTitle());
    }
}
