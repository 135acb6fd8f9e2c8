/*
 * Opens single screens and dialogs straight from an intent under Robolectric and checks them
 * against the server that AppHost starts once for the class. Each test first sets the state it
 * needs: it signs in a phone number, marks items paid on the server, or empties ApiClient's
 * session fields. It then opens the screen and polls with AppHost.await until the asynchronous
 * responses show. ApiClient.memberId and memberToken are static fields shared by every test, so
 * each test that depends on them sets them itself.
 */
package com.welnolor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.network.ApiClient;
import app.network.ServerHostInterceptor;

import com.welnolor.app.R;
import com.welnolor.app.presenter.LoginPresenter;
import com.welnolor.app.utils.DialogUtils;
import com.welnolor.app.utils.SPUtils;
import com.welnolor.app.view.PaySuccessNoYhqPopWin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.AppHost;
import standin.HostContext;

/** Screens of other versions, opened as their host would open them, with the stand-in server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class OtherVersionScreensTest {
    @BeforeClass public static void startServer() throws Exception {
        AppHost.startServer();
    }

    @Test public void termsPagesAndRecallOfConsent() throws Exception {
        AppHost.consented();
        Activity terms = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), TermServiceActivity.class));
        // The user-agreement row starts WebActivity with a URL into the bundled assets. The asset
        // is then read straight from the assets to show that the page exists and holds the terms
        // heading.
        terms.findViewById(R.id.rl_user_Agreement).performClick();
        Intent page = AppHost.started();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:////android_asset/privacy/index.html#/terms", page.getStringExtra("url"));
        // AssetManager.open takes a plain path, so the "#/terms" fragment of the URL is left off
        // here.
        try (InputStream in = terms.getAssets().open("privacy/index.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("服务条款"));
        }

        // Recalling consent shows a confirmation dialog, and its left button confirms. That clears
        // the first-run flag, restarts at StartActivity and finishes this screen.
        terms.findViewById(R.id.rl_recall_agreement).performClick();
        AppHost.await(() -> AppHost.dialog() != null);
        AppHost.dialog().findViewById(R.id.dialog_common_btn_left).performClick();
        // The default of true makes this assert fail if the isShow key was never written as false.
        assertFalse(terms.getSharedPreferences("SHOW_FIRST_XY_POPUP", Context.MODE_PRIVATE).getBoolean("isShow", true));
        assertEquals(StartActivity.class.getName(), AppHost.started().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test public void logOffShowsWhatIsGivenUpThenDeletesTheAccount() throws Exception {
        AppHost.signIn("13800000021");
        // memberId holds the id the server issued at sign-in, as a string; markPaid needs it as an
        // int.
        int member = Integer.parseInt(ApiClient.memberId);
        // Three items are marked paid. The attention text must then equal log_off_balance
        // formatted with 0f, 0f, 1 and 2.
        AppHost.server.markPaid(member, 2);
        AppHost.server.markPaid(member, 1001);
        AppHost.server.markPaid(member, 1003);
        Activity logOff = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LogOffActivity.class));
        TextView attention = logOff.findViewById(R.id.log_off_attention);
        // The screen fills this text only after its request returns, so the test polls for part of
        // it first and then compares the whole string.
        AppHost.await(() -> attention.getText().toString().contains("已购课程2个"));
        assertEquals(logOff.getString(R.string.log_off_balance, 0f, 0f, 1, 2), attention.getText().toString());

        logOff.findViewById(R.id.log_off_next_step).performClick();
        Activity confirm = AppHost.open(AppHost.started());
        // The request is built before the confirm click, while ApiClient still holds the session;
        // log-off empties these fields afterwards.
        Request my = new Request.Builder().url(AppHost.server.base + "/v1/my/")
                .header("member_id", ApiClient.memberId).header("member_token", ApiClient.memberToken).build();
        confirm.findViewById(R.id.btn_log_off_confirm_ok).performClick();
        AppHost.await(confirm::isFinishing);
        assertEquals("", ApiClient.memberId);
        assertFalse(SPUtils.getBoolean("islogin", true));
        // Sending the old credentials again gets a "nologin" answer, so the server no longer
        // accepts the session, not just the client.
        assertTrue(new OkHttpClient().newCall(my).execute().body().string().contains("nologin"));
    }

    @Test public void logOffWithoutSessionShowsTheServersMessage() throws Exception {
        // With empty session fields the server refuses the request. The screen shows the server's
        // message as a toast, and the attention text stays at its heading instead of the balance
        // text.
        ApiClient.memberId = "";
        ApiClient.memberToken = "";
        Activity logOff = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), LogOffActivity.class));
        AppHost.await(() -> AppHost.lastToast() != null && AppHost.lastToast().contains("请先登录"));
        assertEquals("注销须知", ((TextView) logOff.findViewById(R.id.log_off_attention)).getText().toString());
    }

    /** Orders that fail to load show the error view. */
    @Test public void myOrdersFailingShowTheErrorView() throws Exception {
        // Points ServerHostInterceptor's host property at port 9 on loopback, so the order request
        // fails.
        System.setProperty(ServerHostInterceptor.PROPERTY, "http://127.0.0.1:9");
        try {
            MyOrderActivity orders = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
            // thirdLinearLayout turning visible is how the error view is detected.
            AppHost.await(() -> orders.baseBinding.thirdLinearLayout.getVisibility() == View.VISIBLE);
        } finally {
            // The server starts only once per class, so restoring the property in finally keeps a
            // failed assert here from breaking later tests.
            System.setProperty(ServerHostInterceptor.PROPERTY, AppHost.server.base);
        }
    }

    /** The no-coupon payment popup dims the page until it is closed. */
    @Test public void paySuccessPopupDimsUntilClosed() throws Exception {
        // A bare Activity is enough as host, because the popup only needs a window to dim.
        Activity host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        PaySuccessNoYhqPopWin popup = new PaySuccessNoYhqPopWin(host, "森林童话故事", 4.9f);
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // A delta of 0 demands exact values: showing the popup sets the window alpha to 0.5, and
        // the close button must bring it back to 1.
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        popup.getContentView().findViewById(R.id.close).performClick();
        assertEquals(1f, host.getWindow().getAttributes().alpha, 0f);
    }

    @Test public void myOrdersListsThePaidAlbumsAndCourses() throws Exception {
        AppHost.signIn("13800000022");
        int member = Integer.parseInt(ApiClient.memberId);
        AppHost.server.markPaid(member, 2);
        AppHost.server.markPaid(member, 4);
        AppHost.server.markPaid(member, 1001);
        Activity orders = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // The test waits for one title to appear, then takes a single snapshot, so every assert
        // reads the same text. The three paid items must show as two album orders and one course
        // order.
        AppHost.await(() -> AppHost.screen(orders).contains("恐龙大冒险"));
        String screen = AppHost.screen(orders);
        assertTrue(screen, screen.contains("专辑订单(2)") && screen.contains("课程订单(1)") && screen.contains("森林童话故事"));
        // (?s) lets ".*" run across line breaks, so the order-number pattern may sit anywhere on
        // the screen.
        assertTrue(screen, screen.matches("(?s).*\\[订单号：\\d+\\].*"));
        // Tapping the row of album 2 opens StoryDetailActivity with album_id 2.
        ScreenViews.clickableWithText(orders.getWindow().getDecorView(), "森林童话故事").performClick();
        Intent detail = AppHost.started();
        assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("album_id", 0));
    }

    @Test public void oldRedPacketDialogGrantsTheMembersCoupon() throws Exception {
        AppHost.signIn("13800000023");
        Activity host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        // Shows the red-packet dialog on a bare activity. Tapping chai_hongbao asks the server for
        // the member's coupon, and the result dialog must show the 5-yuan coupon text.
        DialogUtils.getInstance().ShowCaiDialog(host);
        AppHost.dialog().findViewById(R.id.chai_hongbao).performClick();
        AppHost.await(() -> AppHost.dialog() != null && AppHost.screen(host).contains("恭喜你中了5元优惠券"));
    }

    @Test public void oldPhoneLoginDialogSignsTheMemberIn() throws Exception {
        // Emptying memberId makes the dialog start signed out.
        ApiClient.memberId = "";
        Activity host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
        DialogUtils.getInstance().ShowPhoneLoginDialog(host, new LoginPresenter(null));
        Dialog login = AppHost.dialog();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000024");
        login.findViewById(R.id.get_yzm).performClick();
        // The server keeps the code it sent for each phone number. The test reads that code back
        // and types it in, in place of a text message.
        AppHost.await(() -> AppHost.server.codeFor("13800000024") != null);
        ((EditText) login.findViewById(R.id.yzm)).setText(AppHost.server.codeFor("13800000024"));
        login.findViewById(R.id.login).performClick();
        // The dialog closes on success. The member_id stored in preferences must then match the
        // static field and must not be empty.
        AppHost.await(() -> !login.isShowing());
        assertEquals(ApiClient.memberId, SPUtils.getString("member_id", ""));
        assertFalse(ApiClient.memberId.isEmpty());
    }
}
