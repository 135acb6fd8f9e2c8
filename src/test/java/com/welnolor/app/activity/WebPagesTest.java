/*
 * Checks the app's web page screens through the title view and the ShadowWebView's recorded loads,
 * without rendering pages. One test signs a member in, opens the coupon page from the Mine tab,
 * and calls the page's "android" JavaScript interface to open a second page. The other opens the
 * player's teaching-material page. Consent is stored before each test, and the server starts once
 * for the class.
 */
package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnolor.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import standin.AppHost;
import standin.HostContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class WebPagesTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /**
     * Runs before each test so every launch gets past the first-run privacy popup.
     */
    @Before public void consent() { AppHost.consented(); }

    /**
     * The activity must have a TextView with id title.
     */
    static String title(Activity a) { return ((TextView) a.findViewById(R.id.title)).getText().toString(); }

    /**
     * The shadow keeps the last URL, extra headers and loaded data for the assertions.
     */
    static ShadowWebView web(Activity a) { return shadowOf((WebView) a.findViewById(R.id.web_view)); }

    /** The Mine tab's coupon entry opens the server's page with the member's headers; the page's openwindow call opens the next page; back returns. */
    @Test public void mineEntryOpensPageAndBridgeOpensNext() throws Exception {
        // signIn stores the member's id and token before launch, which lets the page request carry
        // member_token.
        AppHost.signIn("13900000401");
        Activity main = AppHost.launch();
        // Waits until the Mine tab stops showing its sign-in prompt, so the member's data has
        // loaded.
        AppHost.await(() -> !AppHost.screen(main).contains("点击登录"));
        main.findViewById(R.id.tv_coupon).performClick();
        WebActivity page = (WebActivity) AppHost.open(AppHost.started());
        assertEquals("我的优惠券", title(page));
        assertEquals(AppHost.server.base + "/web/coupon", web(page).getLastLoadedUrl());
        // Only a non-empty token is required, not a particular value.
        assertTrue(web(page).getLastAdditionalHttpHeaders().get("member_token").length() > 0);

        ((WebActivity.JsBridge) web(page).getJavascriptInterface("android")).openwindow(AppHost.server.base + "/web/invite", "邀请好友");
        // The bridge call asks to start a WebActivity; started() takes that intent.
        Activity next = AppHost.open(AppHost.started());
        assertEquals("邀请好友", title(next));
        assertEquals(AppHost.server.base + "/web/invite", web(next).getLastLoadedUrl());
        next.onBackPressed();
        page.onBackPressed();
        assertTrue(next.isFinishing() && page.isFinishing());
    }

    /** The player's teaching-material button shows the playing story's description. */
    @Test public void teachMaterialShowsStoryDescription() throws Exception {
        AppHost.launch();
        // player() returns once the activity's share is set and the play service is playing story
        // 101.
        Activity player = AppHost.player(AppHost.track(101));
        // The view with id ivPlay is the one that opens the teaching page.
        player.findViewById(R.id.ivPlay).performClick();
        Activity page = AppHost.open(AppHost.started());
        assertEquals("教材", title(page));
        // The description is loaded as data with a base URL, not fetched from the server.
        assertEquals("<p>和宝宝一起认识月亮。</p>", web(page).getLastLoadDataWithBaseURL().data);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
