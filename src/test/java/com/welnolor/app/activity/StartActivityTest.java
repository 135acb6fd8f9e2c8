/*
 * Checks the launch screen under Robolectric. AppHost.run is given spans in milliseconds to step
 * through the screen's delays. The first test expects the first launch to ask for consent, accepts
 * once, and then launches again to show the dialog is not shown a second time. The second test
 * marks consent as given up front, waits for the server's ad, and checks that tapping it replaces
 * the timed jump to MainActivity.
 */
package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.welnolor.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.AppHost;
import standin.HostContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class StartActivityTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /** A first run asks for consent; its link opens the page; agreeing stores it, goes on and starts the SDKs (Umeng too) without a toast; the next start does not ask. */
    @Test public void consentOnFirstRunOnly() throws Exception {
        Activity start = AppHost.launcher(AppHost.launcherIntent());
        // After 500 ms the consent dialog must be showing.
        AppHost.run(500);
        AppHost.dialog().findViewById(R.id.tv_user_link).performClick();
        // The link opens the bundled agreement page, and the dialog stays up so its OK button can
        // be tapped next.
        assertEquals("file:////android_asset/privacy/xieyi.html", AppHost.started().getStringExtra("url"));
        AppHost.dialog().findViewById(R.id.btn_ok).performClick();
        // After agreeing, 5000 ms lets the screen start MainActivity with the privacy-agree extra
        // set to true.
        AppHost.run(5000);
        Intent main = AppHost.started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("intent_key_is_privacy_agree", false));
        // MainActivity is opened for real so its startup runs. The test then waits until MobSDK's
        // context is the application and UMConfigure reports it is initialised.
        AppHost.open(main);
        AppHost.await(() -> MobSDK.getContext() == start.getApplication());
        assertTrue(UMConfigure.getInitStatus());
        AppHost.run(2000);
        // Another 2000 ms pass, and no toast may have been shown.
        assertEquals(0, ShadowToast.shownToastCount());

        Activity again = AppHost.launcher(AppHost.launcherIntent());
        AppHost.run(500);
        // With consent stored, no dialog appears after 500 ms, and MainActivity starts within a
        // total of 5000 ms.
        assertNull(AppHost.dialog());
        AppHost.run(4500);
        assertEquals(MainActivity.class.getName(), AppHost.started().getComponent().getClassName());
    }

    /** Tapping the server's open-screen ad opens its album and no countdown follows. */
    @Test public void adTapOpensItsAlbum() throws Exception {
        AppHost.consented();
        Activity start = AppHost.launcher(AppHost.launcherIntent());
        // adBean is set once the server's ad arrives, and only then is the logo image tapped.
        AppHost.await(() -> ((StartActivity) start).adBean != null);
        start.findViewById(R.id.logo_image).performClick();
        Intent detail = AppHost.started();
        assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("album_id", 0));
        // The ad opens album 1 with isAD set, and the start screen finishes.
        assertTrue(detail.getBooleanExtra("isAD", false) && start.isFinishing());
        AppHost.run(5000);
        // No further activity has started 5000 ms later, so the countdown did not also start
        // MainActivity.
        assertNull(AppHost.started());
    }
}
