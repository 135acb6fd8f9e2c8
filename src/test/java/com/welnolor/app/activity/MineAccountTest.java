/*
 * Exercises sign-in and account screens from the Mine tab against the test server, each test
 * starting from fresh process state. Sign-in goes through the chooser dialog, then either the
 * phone dialog or one of the social choices, and each path counts as done once the signed-in
 * layout is visible. Verification codes are read back from the server, so a test types the code it
 * issued or one that surely differs. Account binding uses the activity-for-result flow, with the
 * PhoneBindingActivity result handed back to AccountBindingActivity by the test.
 */
package com.welnolor.app.activity;

import static com.welnolor.app.activity.ScreenViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.network.ApiClient;

import com.mob.MobSDK;
import com.welnolor.app.R;
import com.welnolor.app.fragment.WodeFragment;
import com.welnolor.app.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.AppHost;
import standin.HostContext;

/** Sign-in from the Mine tab (phone code, WeChat, QQ), session restore, logout, account binding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class MineAccountTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /** The database and the play service are held process-wide; each test is a fresh install. */
    @Before public void freshInstall() {
        AppHost.newProcess();
    }

    /** The Mine tab of a started app. */
    static WodeFragment mine(Activity main) {
        ((MainActivity) main).binding.thirdTab.performClick();
        // Index 2 relies on fragments being added in tab order, with the Mine tab third.
        return (WodeFragment) ((MainActivity) main).getSupportFragmentManager().getFragments().get(2);
    }

    /** A first run: the user agrees to the privacy terms, so the sign-in SDKs start. */
    static WodeFragment mineAfterConsent() throws Exception {
        // Starting from the launcher without recorded consent shows the privacy dialog; its OK
        // button records consent.
        Activity start = AppHost.launcher(AppHost.launcherIntent());
        AppHost.run(500);
        AppHost.dialog().findViewById(R.id.btn_ok).performClick();
        // Five seconds lets the launcher forward to MainActivity before the started intent is
        // opened.
        AppHost.run(5000);
        WodeFragment mine = mine(AppHost.open(AppHost.started()));
        // MobSDK gets its context once consent starts the SDKs, and the social sign-in buttons are
        // tapped only after that.
        AppHost.await(() -> MobSDK.getContext() != null);
        return mine;
    }

    static void signedIn(WodeFragment mine) throws Exception {
        AppHost.await(() -> mine.contentBinding.layoutLoggedIn.getVisibility() == View.VISIBLE);
    }

    static String tip(Dialog login) {
        // Returns the tip text when the tip row is visible and null otherwise, so null means no
        // warning is shown.
        return login.findViewById(R.id.be_vip_tip_layout).getVisibility() == View.VISIBLE ? text(login.findViewById(R.id.be_vip_tip)) : null;
    }

    /** A malformed number gets the tip and no code; a wrong code is refused with the server's words; the right one signs in. */
    @Test public void phoneSignIn() throws Exception {
        AppHost.consented();
        WodeFragment mine = mine(AppHost.launch());
        mine.contentBinding.tvFavorite.performClick();               // signed out: the chooser asks to sign in
        // The expected string lists each visible text in brackets after a leading space, in view
        // order, pinning the chooser's exact content.
        assertEquals(" [请先登录] [微信登录] [QQ登录] [手机号登录] [联系客服]", AppHost.texts(AppHost.dialog().getWindow().getDecorView(), new StringBuilder()));
        AppHost.dialog().findViewById(R.id.third).performClick();
        Dialog login = AppHost.dialog();
        assertEquals(" [手机号登录] [获取验证码] [登录] [联系QQ客服]", AppHost.texts(login.getWindow().getDecorView(), new StringBuilder()));
        ((TextView) login.findViewById(R.id.edit_login_phone)).setText("1380000");
        login.findViewById(R.id.login_code).performClick();
        assertEquals(mine.getString(R.string.check_errors), tip(login));
        String phone = "13800000037";
        ((TextView) login.findViewById(R.id.edit_login_phone)).setText(phone);
        login.findViewById(R.id.login_code).performClick();
        AppHost.await(() -> AppHost.server.codeFor(phone) != null);
        // Confirms the short number never reached the server.
        assertNull(AppHost.server.codeFor("1380000"));
        String code = AppHost.server.codeFor(phone);
        ((TextView) login.findViewById(R.id.edit_login_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.enter).performClick();
        // The refusal text comes from the server's reply and appears in the same tip row.
        AppHost.await(() -> "验证码错误或已过期".equals(tip(login)));
        ((TextView) login.findViewById(R.id.edit_login_code)).setText(code);
        login.findViewById(R.id.enter).performClick();
        signedIn(mine);
        // A successful sign-in closes the dialog.
        assertFalse(login.isShowing());
        // A member with no name set is shown as the user prefix plus the member id.
        assertEquals("用户" + ApiClient.memberId, text(mine.contentBinding.tvName));
        assertEquals("ID：" + ApiClient.memberId, text(mine.contentBinding.tvId));
    }

    /** WeChat and QQ sign in through the ShareSDK stand-in to the server's logins (LoginPresenter.submitLogin branches on the platform: /v1/login/ or /v1/login/qq/). */
    @Test public void wechatAndQqSignIn() throws Exception {
        WodeFragment mine = mineAfterConsent();
        mine.contentBinding.hdUserIcon.performClick();
        AppHost.dialog().findViewById(R.id.first).performClick();
        signedIn(mine);
        // The first choice must sign in with login type 2; after logout, the second must give type
        // 3.
        assertEquals(2, mine.userInfo.getMember().getLogin_type());
        mine.contentBinding.btnLogout.performClick();
        mine.contentBinding.hdUserIcon.performClick();
        AppHost.dialog().findViewById(R.id.second).performClick();
        signedIn(mine);
        assertEquals(3, mine.userInfo.getMember().getLogin_type());
    }

    /** A new start restores the stored session and the tab's entries; logout clears the tab and the session. */
    @Test public void sessionRestoreAndLogout() throws Exception {
        AppHost.consented();
        AppHost.signIn("13800000001");
        // Clearing the in-memory id leaves the stored session as the only way this launch can be
        // signed in.
        ApiClient.memberId = "";
        WodeFragment mine = mine(AppHost.launch());
        signedIn(mine);
        assertEquals("乐乐妈妈", text(mine.contentBinding.tvName));
        mine.contentBinding.tvOrder.performClick();                  // an entry opens the member's page
        Intent web = AppHost.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppHost.server.base + "/web/order", web.getStringExtra("url"));
        mine.contentBinding.btnLogout.performClick();
        assertEquals(View.VISIBLE, mine.contentBinding.layoutLoggedOut.getVisibility());
        assertEquals(View.GONE, mine.contentBinding.btnLogout.getVisibility());
        // Logout empties the stored member id; the "?" default tells a missing key apart from an
        // empty value.
        assertEquals("", SPUtils.getString("member_id", "?"));
        // A later launch must not restore the session that logout cleared.
        WodeFragment again = mine(AppHost.launch());
        AppHost.run(1000);
        assertFalse(again.isLogIn);
    }

    /** A QQ member binds a phone (PhoneBindingActivity) and WeChat; both show as bound. */
    @Test public void accountBinding() throws Exception {
        WodeFragment mine = mineAfterConsent();
        mine.contentBinding.hdUserIcon.performClick();
        AppHost.dialog().findViewById(R.id.second).performClick();
        signedIn(mine);
        mine.contentBinding.ivAccountSetting.performClick();
        AccountBindingActivity binding = (AccountBindingActivity) AppHost.open(AppHost.started());
        String bound = binding.getString(R.string.banding);

        binding.contentBinding.firstRelativeLayout.performClick();
        // The row starts PhoneBindingActivity for a result; the request is captured so the result
        // can be delivered back.
        ShadowActivity.IntentForResult request = shadowOf(binding).getNextStartedActivityForResult();
        PhoneBindingActivity phone = (PhoneBindingActivity) AppHost.open(request.intent);
        phone.contentBinding.etPhone.setText("13800000040");
        phone.contentBinding.tvGetCode.performClick();
        AppHost.await(() -> AppHost.server.codeFor("13800000040") != null);
        phone.contentBinding.etCode.setText(AppHost.server.codeFor("13800000040"));
        phone.contentBinding.btnBind.performClick();
        AppHost.await(phone::isFinishing);
        // Robolectric does not route the child's result to the caller by itself, so it is handed
        // back here with the child's result code and intent.
        shadowOf(binding).receiveResult(request.intent, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        // The bound number is shown masked, keeping the first three and last four digits.
        assertEquals("138****0040", text(binding.contentBinding.firstTextView));
        assertEquals(bound, text(binding.contentBinding.secondTextView));

        binding.contentBinding.secondRelativeLayout.performClick();   // the WeChat row
        // The bound label appears once the server accepts the binding, and the tapped row is then
        // disabled.
        AppHost.await(() -> bound.equals(text(binding.contentBinding.thirdTextView)));
        assertTrue(!binding.contentBinding.secondRelativeLayout.isEnabled());
    }
}
