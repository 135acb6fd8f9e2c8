/*
 * Tests that CacheManager entries expire after the seconds they were stored with. Values are
 * written through one getInstance call and read through another, and remove drops a key at once.
 */
package app.network.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Cached values live for the seconds they were put with; every CacheManager reads the same keys. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    @Test
    public void valueExpiresAfterItsLifetime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> albums = new ArrayList<>(Arrays.asList("a", "b"));
        // The lifetimes are 1 second and 60*60*24*3 = 259200 seconds, so only the first key
        // expires within the test.
        CacheManager.getInstance(context).put("home_all", albums, 1);
        CacheManager.getInstance(context).put("wode_data", albums, 60 * 60 * 24 * 3);

        CacheManager cache = CacheManager.getInstance(context);
        assertEquals(albums, cache.get("home_all"));
        // 1100 ms is past the 1-second lifetime of home_all, so that key must read as null while
        // wode_data is still present.
        Thread.sleep(1100);
        assertNull(cache.get("home_all"));
        assertEquals(albums, cache.get("wode_data"));

        // Removing a key before it expires must also make it read as null.
        cache.remove("wode_data");
        assertNull(cache.get("wode_data"));
    }
}
