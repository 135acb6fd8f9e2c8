/*
 * Tests the share features against the test server: the album detail's share sheet and its
 * first-share coupon, the player's share sheet, saving an image shared from a web page, and the
 * WeChat entry points. Each share is read back from Platform.lastShare and
 * Platform.lastSharePlatform. WeChat traffic is built with WeChat's own SDK classes, so the app's
 * entry activities parse it as they would real messages.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import app.ui.dialog.MessageDialog;
import app.ui.dialog.ShareDialog;
import app.util.StorageUtil;

import cn.sharesdk.framework.Platform;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.welnolor.app.R;
import com.welnolor.app.activity.StartActivity;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.activity.WebNextActivity;
import com.welnolor.app.wxapi.WXEntryActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.AppHost;
import standin.HostContext;

/**
 * HostContext is installed as a shadow for the whole class; the screens and dialogs come from
 * AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class ShareTest {
    /**
     * The server is started once and shared by every test in the class.
     */
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    /**
     * Consent is marked before each test, so a consent dialog is not the one AppHost.dialog
     * returns.
     */
    @Before public void consent() { AppHost.consented(); }

    /** The detail page's share sheet hands the album to WeChat; the first share earns the server's coupon, shown. */
    @Test public void detailShareEarnsFirstShareCoupon() throws Exception {
        AppHost.signIn("13900000301");
        AppHost.launch();
        // Opens album 2, then waits until its detail has arrived, because the share sheet's texts
        // depend on it.
        Activity detail = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
        AppHost.await(() -> ((StoryDetailActivity) detail).albumDetail != null);
        detail.findViewById(R.id.favorite_button).performClick();
        // The first click opens the sheet with its reward banner and seven targets plus cancel;
        // only the end of the screen text is compared.
        assertTrue(AppHost.screen(detail).endsWith("dialog: [分享赚￥1.0] [分享给好友，可得￥1.0] [微信] [朋友圈] [QQ] [QQ空间] [微博] [复制链接] [取消]"));
        AppHost.dialog().dismiss();
        detail.findViewById(R.id.comment_button).performClick();
        // Reopens the sheet through the other button and taps the first target; the title, text,
        // link and cover must come from album 2 on this server.
        AppHost.dialog().findViewById(R.id.button_first).performClick();
        Platform.ShareParams sent = Platform.lastShare;
        assertEquals("Wechat 森林童话故事 森林里的小动物", Platform.lastSharePlatform + " " + sent.getTitle() + " " + sent.getText());
        assertEquals(AppHost.server.base + "/web/share/album/2", sent.getUrl());
        assertEquals(AppHost.server.base + "/img/cover.png", sent.getImageUrl());
        // The coupon dialog appears only after the server answers the share, so the test waits for
        // a MessageDialog instead of checking at once.
        AppHost.await(() -> AppHost.dialog() instanceof MessageDialog);
        MessageDialog coupon = (MessageDialog) AppHost.dialog();
        assertTrue(AppHost.texts(coupon.getWindow().getDecorView(), new StringBuilder()).contains(" [恭喜获得5元优惠券] [5元优惠券] [确定]"));
    }

    /** The player's share button opens the sheet for the playing story. */
    @Test public void playerShareOpensSheet() throws Exception {
        AppHost.launch();
        // Opens the player on track 101 and taps the third share target, so the recorded share
        // must name that platform and the track's title.
        Activity player = AppHost.player(AppHost.track(101));
        player.findViewById(R.id.favorite_button).performClick();
        ShareDialog sheet = (ShareDialog) AppHost.dialog();
        sheet.findViewById(R.id.button_third).performClick();
        assertEquals("QQ 小熊找月亮", Platform.lastSharePlatform + " " + Platform.lastShare.getTitle());
    }

    /** A web page's image share offers saving it: the image is written to the app's picture folder. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test public void posterSaveWritesImage() throws Exception {
        WebNextActivity page = (WebNextActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), WebNextActivity.class)
                .putExtra("url", AppHost.server.base + "/web/invite").putExtra("title", "邀请好友"));
        // Calls the page's JavaScript bridge directly, as the page would, then lets the popup's
        // image load run for 200 ms before tapping save.
        page.shareBridge.share_img(AppHost.server.base + "/img/cover.png");
        AppHost.run(200);
        page.sharePopup.getContentView().findViewById(R.id.download_button).performClick();
        File dir = new File(StorageUtil.getDataFilePath());
        // The test waits until the folder holds a file, then checks that the first file is a
        // non-empty .jpg.
        AppHost.await(() -> dir.list().length > 0);
        File saved = dir.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    /** WeChat's intent to the entry activity, built as WeChat's SDK builds it, opened as the system would. */
    private static Activity fromWechat(Consumer<Bundle> message) throws Exception {
        // The message fills the bundle first, then the token key is added. MMessageActV2.send
        // starts the activity in this app's package, and that started intent is opened as an
        // activity and given 100 ms to handle it.
        Bundle bundle = new Bundle();
        message.accept(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity entry = AppHost.open(AppHost.started());
        AppHost.run(100);
        return entry;
    }

    /** WeChat's register broadcast reaches AppRegister, which registers the app with an installed WeChat; its entry activity shows a share's result and closes, shows a message's text, and opens the app for a message request, closing after each request. */
    @Test public void wechatEntryPoints() throws Exception {
        // Installs a package under WeChat's package name, signed with the signature read by
        // reflection from the SDK's WX_APP_SIGNATURE, so the SDK's signature check accepts it as
        // WeChat.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The refresh broadcast must make the app send a register broadcast last, carrying
        // WechatPay.APP_ID in its content.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        AppHost.run(100);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent registered = sent.get(sent.size() - 1);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER weixin://registerapp?appid=WECHAT_APP_ID",
                registered.getAction() + " " + registered.getStringExtra("_mmessage_content"));
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful share response shows the success toast and finishes WXEntryActivity.
        Activity entry = fromWechat(shared::toBundle);
        assertEquals("分享成功", AppHost.lastToast());
        assertTrue(entry instanceof WXEntryActivity && entry.isFinishing());

        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // A show-message request carrying extInfo album_id=2 must toast that text and close the
        // entry activity.
        show.message = new WXMediaMessage(new WXAppExtendObject("album_id=2", (String) null));
        assertTrue(fromWechat(show::toBundle).isFinishing());
        assertEquals("album_id=2", AppHost.lastToast());

        // A get-message request must start StartActivity and still close the entry activity.
        Activity asked = fromWechat(new GetMessageFromWX.Req()::toBundle);
        assertEquals(StartActivity.class.getName(), AppHost.started().getComponent().getClassName());
        assertTrue(asked.isFinishing());
    }
}
