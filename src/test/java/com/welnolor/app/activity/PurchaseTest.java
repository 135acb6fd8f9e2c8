/*
 * Checks buying from an album's detail page against the server, calling AppHost.startServer before
 * each test. tapBuy waits for the album to load, taps buy and returns the pay sheet once it shows;
 * both tests go through it. The first test cancels the payment, then has the server mark the album
 * paid and reopens the page. The second grants coupons by calling server endpoints directly before
 * the page opens, then swaps the coupon through CouponsActivity.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.clickableWithText;
import static standin.AppHost.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.network.ApiClient;
import app.ui.dialog.PayPopup;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import standin.AppHost;
import standin.HostContext;

/** Buying a priced album from its detail page, and picking a coupon on the pay sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class PurchaseTest {
    @Before public void setUp() throws Exception { AppHost.startServer(); }

    /** Taps buy once the page shows the server's album. */
    static PayPopup tapBuy(StoryDetailActivity page) throws Exception {
        // Buy is tapped only after albumDetail is set. The sheet is polled for because it appears
        // asynchronously.
        AppHost.await(() -> page.albumDetail != null);
        page.findViewById(com.welnolor.app.R.id.buy_button).performClick();
        AppHost.await(() -> page.payPopup != null && page.payPopup.isShowing());
        return page.payPopup;
    }

    @Test public void unpaidUntilTheServerMarksItPaid() throws Exception {
        AppHost.signIn("13900000041");
        StoryDetailActivity page = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
        PayPopup sheet = tapBuy(page);
        // With no coupon, album 2 costs the full 9.90.
        assertEquals("支付金额：￥9.90", sheet.amountView.getText().toString());
        assertTrue(AppHost.texts(sheet.getContentView(), new StringBuilder()).contains("[微信支付] [支付宝支付]"));
        assertEquals(View.GONE, sheet.otherChecked.getVisibility());
        // Picking the other payment option and paying ends in a "payment cancelled" toast. The buy
        // bar stays visible because the album is still unpaid.
        sheet.otherOption.performClick();
        sheet.payButton.performClick();
        AppHost.await(() -> "支付已取消".equals(lastToast()));
        assertEquals(View.VISIBLE, page.binding.buyBar.getVisibility());

        // After the server marks album 2 paid, a freshly opened page hides the buy bar. Its track
        // row then starts playback with play_id 112.
        AppHost.server.markPaid(Integer.parseInt(ApiClient.memberId), 2);
        StoryDetailActivity again = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
        AppHost.await(() -> again.albumDetail != null);
        assertEquals(View.GONE, again.binding.buyBar.getVisibility());
        clickableWithText(again.binding.viewPager, "松鼠的冬天").performClick();
        assertEquals(112, AppHost.started().getIntExtra("play_id", 0));
    }

    @Test public void pickingACouponChangesThePrice() throws Exception {
        AppHost.signIn("13900000042");
        OkHttpClient http = new OkHttpClient();
        // Calls both opera endpoints with the session headers so the member holds coupons; close()
        // releases each response.
        for (String kind : new String[]{"first_share", "pay_share"}) {
            http.newCall(new Request.Builder().url(AppHost.server.base + "/v1/opera/" + kind).header("member_id", ApiClient.memberId)
                    .header("member_token", ApiClient.memberToken).build()).execute().close();
        }
        StoryDetailActivity page = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
        PayPopup sheet = tapBuy(page);
        // The sheet applies a coupon on its own: 9.90 - 5 = 4.90.
        assertEquals("-5元", sheet.couponValueView.getText().toString());
        assertEquals("立即支付 ￥4.90", sheet.payButton.getText().toString());

        // Robolectric only records the for-result start, so the test opens CouponsActivity itself.
        // It idles the main looper so the list fills, then taps the share coupon. Last, it hands
        // the picker's result code and intent back to the page by hand.
        sheet.couponOption.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        CouponsActivity coupons = AppHost.open(picker.intent);
        shadowOf(Looper.getMainLooper()).idle();
        clickableWithText(coupons.getWindow().getDecorView(), "分享优惠券").performClick();
        shadowOf(page).receiveResult(picker.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // With the 2-yuan share coupon the price becomes 9.90 - 2 = 7.90.
        assertEquals("-2元", page.payPopup.couponValueView.getText().toString());
        assertEquals("立即支付 ￥7.90", page.payPopup.payButton.getText().toString());
    }
}
