/*
 * Builds ShareSDK share parameters from a Share bean for WeChat, WeChat Moments, QQ, QZone and
 * Sina Weibo, and attaches a ShareListener that carries the caller's Activity and shareFrom code.
 * When a platform reports success, the listener calls onShareComplete, which runs
 * rewardFirstShare. That method reads the persisted "isfirstshare" flag and, depending on it and
 * shareFrom, asks YhqRepository for a coupon; it shows a coupon dialog when the reply's status is
 * "y". A failed or cancelled share only logs and toasts, and copyShareLink works apart from the
 * share flow by writing title plus URL to the clipboard.
 */
package app.navigation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.network.ResultListener;
import app.presenter.YhqRepository;
import app.util.DialogManager;
import com.welnolor.app.utils.DebugUtil;
import com.welnolor.app.utils.SPUtils;
import app.util.ToastUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welnolor.app.R;
import com.welnolor.app.bean.Share;
import com.welnolor.app.bean.Yhq;

import rx.Subscription;

import java.util.HashMap;

public class ShareHelper {

    // 分享完成的统一处理
    public static void onShareComplete(Activity activity, int shareFrom) {
        // Only delegates, so listener completion and any direct caller reach the same coupon
        // logic.
        rewardFirstShare(activity, shareFrom);
    }

    // 复制分享链接
    public static void copyShareLink(Context context, Share share) {
        // A null share does nothing at all: no clipboard write and no toast.
        if (share != null) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip text is the title and the URL joined with no separator; for title "Story"
            // and URL "x/1" the clipboard gets "Storyx/1".
            ClipData clip = ClipData.newPlainText("url", share.getTitle() + share.getUrl());
            cmb.setPrimaryClip(clip);
            ToastUtil.showResShortToast(R.string.copy_url_tips);
        }
    }


    /**
     * 分享一次性奖励
     * 根据是否第一次选择立即领取
     */
    public static void rewardFirstShare(Activity activity, int shareFrom) {
        DebugUtil.debug("share---分享成功");
        // The success toast is shown on every completed share, before and whatever the coupon
        // branch decides.
        ToastUtil.showResShortToast(R.string.share_success_tips);
        // The flag reads as true while the key has never been stored, so the first completed share
        // counts as first.
        boolean first = SPUtils.getBoolean("isfirstshare", true);
        // Three cases: first with shareFrom 1 requests the share coupon and leaves the flag true;
        // first with any other code clears the flag and requests the first-share coupon; not first
        // with 1 or 2 requests the share coupon. So a first share with code 1 never uses up the
        // first-share reward, and a later share with code 3 gets only the toast.
        if (first && shareFrom == 1) {
            new YhqRepository().requestShareYhq(new ResultListener() {
                @Override
                public void onSuccess(Object yhq) {
                    // The reply is cast to Yhq unchecked; a status other than "y" in any letter
                    // case shows no dialog.
                    Yhq y = (Yhq) yhq;
                    if (y.getStatus().equalsIgnoreCase("y")) {
                        // 分享成功领取优惠券
                        DialogManager.getInstance().showCouponDialog(activity, y);
                    }
                }

                // This callback and the two below are empty, so a failed request gives the user no
                // feedback and no retry.
                @Override
                public void onSubscribed(Subscription errRsp) {

                }

                @Override
                public void onResult(Object data, Object extraData) {

                }

                @Override
                public void onError() {

                }
            });
        } else if (first && shareFrom != 1) {
            // Cleared before the request is sent, so the flag stays false even if the request
            // fails and no coupon arrives.
            SPUtils.putBoolean("isfirstshare", false);
            new YhqRepository().requestFirstShareYhq(new ResultListener() {
                @Override
                public void onSuccess(Object yhq) {
                    Yhq y = (Yhq) yhq;
                    if (y.getStatus().equalsIgnoreCase("y")) {
                        // 首次分享领取优惠券
                        DialogManager.getInstance().showCouponDialog(activity, y);
                    }
                }

                @Override
                public void onSubscribed(Subscription errRsp) {

                }

                @Override
                public void onResult(Object data, Object extraData) {

                }

                @Override
                public void onError() {

                }
            });
        } else if (shareFrom == 2 || shareFrom == 1) {
            // Repeat shares: only codes 1 and 2 request a coupon; any other code gets no coupon
            // call.
            new YhqRepository().requestShareYhq(new ResultListener() {
                @Override
                public void onSuccess(Object yhq) {
                    Yhq y = (Yhq) yhq;
                    if (y.getStatus().equalsIgnoreCase("y")) {
                        //再次分享领取优惠券
                        DialogManager.getInstance().showCouponDialog(activity, y);
                    }
                }

                @Override
                public void onSubscribed(Subscription errRsp) {

                }

                @Override
                public void onResult(Object data, Object extraData) {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    // 公共的分享监听
    public static class ShareListener implements PlatformActionListener {

        /**
         * Public and mutable; onComplete reads both when the platform calls back, so they decide
         * which activity shows the dialog and which branch runs.
         */
        public Activity activity;
        public int shareFrom;

        public ShareListener(Activity activity, int shareFrom) {
            this.activity = activity;
            this.shareFrom = shareFrom;
        }

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            // The platform and result map are ignored; only the stored activity and shareFrom
            // decide the reward.
            ShareHelper.onShareComplete(activity,shareFrom);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            DebugUtil.debug("share---2131689793");
            // Failure and cancel never touch the first-share flag, so a later successful share
            // still counts as first.
            ToastUtil.showResShortToast(R.string.share_fail_tips);

        }

        @Override
        public void onCancel(Platform platform, int i) {
            DebugUtil.debug("share---分享取消");
            ToastUtil.showResShortToast(R.string.share_stop_tips);

        }
    }

    // 分享到微信
    public static void shareToWechat(Activity activity, Share data, int shareFrom) {
        // Image-only share: only the image address from data is used; title, URL and description
        // are not sent.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(data.getImg());
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new ShareListener(activity, shareFrom));
        wechat.share(sp);
    }

    // 分享到微信朋友圈
    public static void shareToWechatMoments(Activity activity, Share data, int shareFrom, boolean useTitle) {
        Platform.ShareParams wechatmoments = new Platform.ShareParams();
        wechatmoments.setUrl(data.getUrl());
        // useTitle chooses the Moments title: the share title when true, the description
        // otherwise.
        if (useTitle) {
            wechatmoments.setTitle(data.getTitle());
        } else {
            wechatmoments.setTitle(data.getDesc());
        }
        wechatmoments.setImageUrl(data.getImg());
        wechatmoments.setShareType(4);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(new ShareListener(activity, shareFrom));
        wechat.share(wechatmoments);
    }

    // 分享到QQ
    public static void shareToQq(Activity activity, Share data, int shareFrom) {
        // QQ and QZone get identical parameters (title, title link, description as text, image
        // address); only the target platform differs.
        Platform.ShareParams qq = new Platform.ShareParams();
        qq.setTitle(data.getTitle());
        qq.setTitleUrl(data.getUrl()); // 标题的超链接
        qq.setText(data.getDesc());
        qq.setImageUrl(data.getImg());
        // The variable named qzone holds the QQ platform here.
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(new ShareListener(activity, shareFrom));
        qzone.share(qq);
    }

    // 分享到QQ空间
    public static void shareToQzone(Activity activity, Share data, int shareFrom) {
        Platform.ShareParams qzone = new Platform.ShareParams();
        qzone.setTitle(data.getTitle());
        qzone.setTitleUrl(data.getUrl());
        qzone.setText(data.getDesc());
        qzone.setImageUrl(data.getImg());
        Platform qzones = ShareSDK.getPlatform(QZone.NAME);
        qzones.setPlatformActionListener(new ShareListener(activity, shareFrom));
        qzones.share(qzone);
    }

    // 微信-web
    public static void shareToWechatWeb(Activity activity, Share data, int shareFrom) {
        // Unlike shareToWechat, this sends title, URL, description and image to the WeChat
        // platform with the same share type as the Moments method.
        Platform.ShareParams wechatweb = new Platform.ShareParams();
        wechatweb.setTitle(data.getTitle());
        wechatweb.setUrl(data.getUrl());
        wechatweb.setText(data.getDesc());
        wechatweb.setImageUrl(data.getImg());
        wechatweb.setShareType(4);
        Platform wechatwebs = ShareSDK.getPlatform(Wechat.NAME);
        wechatwebs.setPlatformActionListener(new ShareListener(activity, shareFrom));
        wechatwebs.share(wechatweb);
    }

    // 分享到微博
    public static void shareToWeibo(Activity activity, Share data, int shareFrom) {
        Platform.ShareParams sinaweibo = new Platform.ShareParams();
        // Weibo gets a single text of title and URL joined with no separator; the image value is
        // passed through setImagePath.
        sinaweibo.setText(data.getTitle() + data.getUrl());
        sinaweibo.setImagePath(data.getImg());
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new ShareListener(activity, shareFrom));
        weibo.share(sinaweibo);
    }

}
