/*
 * Launches MainActivity with privacy consent recorded before each test, and checks tab and pager
 * sync, the double-back exit, the update prompt, the one-time install report, and two ways a
 * launcher intent is forwarded to the page it names. The forwarding tests start the launcher,
 * advance the looper, then open the intent it started, so MainActivity can start the final screen.
 */
package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.ui.dialog.UpdateDialog;

import com.welnolor.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import standin.AppHost;
import standin.HostContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class MainActivityTest {
    /**
     * One server for the whole class; it provides the update version and records install reports.
     */
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /**
     * Consent is recorded before each launch so no privacy dialog sits over the screens.
     */
    @Before public void consent() { AppHost.consented(); }

    @Test public void tabsSwitchPages() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        main.binding.thirdTab.performClick();
        assertEquals(2, main.binding.pager.getCurrentItem());
        // Pager and tabs stay in sync both ways: a tab tap moves the pager, and moving the pager
        // checks the tab.
        main.binding.pager.setCurrentItem(1);
        assertTrue(main.binding.secondTab.isChecked());
    }

    @Test public void backTwiceLeaves() throws Exception {
        MainActivity main = (MainActivity) AppHost.launch();
        main.onBackPressed();
        // Lets the toast post before it is read.
        AppHost.run(100);
        assertEquals("再按一次退出程序", AppHost.lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The server's version is the installed one: no prompt; an older install is prompted and sent to the market page. */
    @Test public void updatePromptForOlderInstall() throws Exception {
        AppHost.launch();
        AppHost.run(1000);
        // On the first launch the server's version equals the installed one, so after a second of
        // looper time no dialog is shown.
        assertNull(AppHost.dialog());
        Context app = RuntimeEnvironment.getApplication();
        // Setting the installed versionCode to 0 makes any server version newer, so the next
        // launch must show the update dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = (MainActivity) AppHost.launch();
        AppHost.await(() -> AppHost.dialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) AppHost.dialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView(), new StringBuilder()).contains("[发现新版本] [修复了一些问题]"));
        // Confirming starts a view intent on the app's market page.
        dialog.findViewById(R.id.updata_complete).performClick();
        Intent market = AppHost.started();
        assertEquals("https://android.myapp.com/myapp/detail.htm?apkName=com.welnolor.app", market.getDataString());
    }

    /** The first launch reports the install once, with a device id. */
    @Test public void installReportedOnce() throws Exception {
        // Earlier tests may already have reported, so the count before launch is the baseline.
        int before = AppHost.setups().size();
        AppHost.launch();
        AppHost.await(() -> AppHost.setups().size() > before);
        // Index 1 of the recorded report is the device id and must not be empty.
        assertFalse(AppHost.setups().get(before)[1].isEmpty());
        AppHost.launch();
        AppHost.run(1000);
        // A second launch must add no second report.
        assertEquals(before + 1, AppHost.setups().size());
    }

    /** A push payload handed to the launcher travels to MainActivity, which opens its page. */
    @Test public void pushOpensItsPage() throws Exception {
        String page = AppHost.server.base + "/web/invite";
        // The payload gives an open type, a url and a title; the test expects a WebActivity on
        // that url.
        AppHost.launcher(AppHost.launcherIntent().putExtra("cn.jpush.android.EXTRA",
                "{\"open_type\":2,\"url\":\"" + page + "\",\"title\":\"邀请好友\"}"));
        // Advances the looper long enough for the launcher to forward the payload to MainActivity.
        AppHost.run(5000);
        AppHost.open(AppHost.started());
        Intent web = AppHost.started();
        assertEquals(WebActivity.class.getName() + " " + page, web.getComponent().getClassName() + " " + web.getStringExtra("url"));
    }

    /** Tapping the playing notification goes through the launcher back to the player. */
    @Test public void notificationTapReopensPlayer() throws Exception {
        AppHost.launch();
        AppHost.player(AppHost.track(101));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification's content PendingIntent wraps an intent; its saved intent is handed to
        // the launcher as a tap would deliver it.
        AppHost.launcher(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        AppHost.run(100);
        AppHost.open(AppHost.started());
        Intent play = AppHost.started();
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(101, play.getIntExtra("play_id", 0));
    }
}
