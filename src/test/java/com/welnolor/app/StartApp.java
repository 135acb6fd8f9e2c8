package com.welnolor.app;

import android.app.Activity;

import com.welnolor.app.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AppHost;
import standin.HostContext;

/**
 * The start command (README): mvn -B test -Dtest=StartApp. Starts the stand-in server, then starts
 * the app twice from the manifest's launcher through CzgApplication to MainActivity, agreeing to the
 * consent when it shows, and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        System.out.println("stand-in server: " + AppHost.server.base);
        // Two runs print both a first start and a repeat start. The consent dialog is handled only
        // when it shows.
        for (int run = 1; run <= 2; run++) {
            Activity a = AppHost.launcher(AppHost.launcherIntent());
            // Lets the splash screen load its ad and show the consent dialog, if any.
            AppHost.run(500);
            System.out.println("start " + run + ": " + AppHost.screen(a));
            if (AppHost.dialog() != null) {
                AppHost.dialog().findViewById(R.id.btn_ok).performClick();
                AppHost.run(1000);
                System.out.println("agreed: " + AppHost.screen(a));
            }
            // The launcher activity must be StartActivity, or this cast fails.
            StartActivity start = (StartActivity) a;
            if (start.adBean != null) System.out.println("ad: " + start.adBean.getTitle() + " " + start.adBean.getIcon());
            // Waits out the splash, which then starts the next activity; that activity is opened
            // below.
            AppHost.run(4000);
            a = AppHost.open(AppHost.started());
            AppHost.run(2000);
            System.out.println("reached: " + AppHost.screen(a));
        }
    }
}
