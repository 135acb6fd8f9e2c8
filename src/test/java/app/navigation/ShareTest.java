package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ui.dialog.MessageDialog;
import app.ui.dialog.ShareDialog;
import app.util.StorageUtil;

import cn.sharesdk.framework.Platform;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welnolor.app.R;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.activity.WebNextActivity;
import com.welnolor.app.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.AppHost;
import standin.HostContext;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostContext.class)
public class ShareTest {
    @BeforeClass public static void server() throws Exception { AppHost.startServer(); }

    @Before public void consent() { AppHost.consented(); }

    /** The detail page's share sheet hands the album to WeChat; the first share earns the server's coupon, shown. */
    @Test public void detailShareEarnsFirstShareCoupon() throws Exception {
        AppHost.signIn("13900000301");
        AppHost.launch();
        Activity detail = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("album_id", 2));
        AppHost.await(() -> ((StoryDetailActivity) detail).albumDetail != null);
        detail.findViewById(R.id.favorite_button).performClick();
        assertTrue(AppHost.screen(detail).endsWith("dialog: [分享赚￥1.0] [分享给好友，可得￥1.0] [微信] [朋友圈] [QQ] [QQ空间] [微博] [复制链接] [取消]"));
        AppHost.dialog().dismiss();
        detail.findViewById(R.id.comment_button).performClick();
        AppHost.dialog().findViewById(R.id.button_first).performClick();
        Platform.ShareParams sent = Platform.lastShare;
        assertEquals("Wechat 森林童话故事 森林里的小动物", Platform.lastSharePlatform + " " + sent.getTitle() + " " + sent.getText());
        assertEquals(AppHost.server.base + "/web/share/album/2", sent.getUrl());
        assertEquals(AppHost.server.base + "/img/cover.png", sent.getImageUrl());
        AppHost.await(() -> AppHost.dialog() instanceof MessageDialog);
        MessageDialog coupon = (MessageDialog) AppHost.dialog();
        assertTrue(AppHost.texts(coupon.getWindow().getDecorView(), new StringBuilder()).contains(" [恭喜获得5元优惠券] [5元优惠券] [确定]"));
    }

    /** The player's share button opens the sheet for the playing story. */
    @Test public void playerShareOpensSheet() throws Exception {
        AppHost.launch();
        Activity player = AppHost.player(101);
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
        page.shareBridge.share_img(AppHost.server.base + "/img/cover.png");
        AppHost.run(200);
        page.sharePopup.getContentView().findViewById(R.id.download_button).performClick();
        File dir = new File(StorageUtil.getDataFilePath());
        AppHost.await(() -> dir.list().length > 0);
        File saved = dir.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
    }

    /** WeChat's register broadcast reaches AppRegister, and its entry activity reports a result and closes. */
    @Test public void wechatEntryPoints() throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        AppHost.run(100);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }
}
