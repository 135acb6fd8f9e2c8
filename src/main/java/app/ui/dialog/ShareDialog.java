/*
 * Builds a bottom-anchored, full-width share panel and routes taps on its buttons to the matching
 * ShareHelper call. The Builder collects the share data, title visibility and type through chained
 * setters. build() then inflates the layout, sizes the window and binds itself as the click
 * listener for the buttons. build() reads titleVisible while it runs, so setTitleVisible must be
 * called before it. share and type are read only at click time, so they can still change after
 * build(). Each click first dismisses the dialog and then shares.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.ToastUtil;

import app.navigation.ShareHelper;

import com.welnolor.app.R;
import com.welnolor.app.bean.Share;

/**
 * 分享对话框，从底部弹出
 */
public class ShareDialog extends Dialog {

    /**
     * Only passes the theme through; all layout and window setup happens in Builder.build().
     */
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the settings and the inflated views for one dialog and also serves as the click
     * listener for its buttons. Calling build() again replaces dialog and every view field with
     * the new dialog's.
     */
    public static class Builder implements View.OnClickListener {
        public Activity activity;
        public Share share;
        public Dialog dialog;
        public boolean titleVisible;
        /**
         * Passed unchanged to ShareHelper on each share except the link copy; stays 0 when setType
         * is never called.
         */
        public int type;

        public TextView titleView;
        public TextView firstButton;
        public TextView secondButton;
        public TextView thirdButton;
        public TextView fourthButton;
        public TextView fifthButton;
        public TextView sixthButton;
        public TextView seventhButton;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialog build() {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ShareDialog shareDialog = new ShareDialog(activity, R.style.Dialog);
            // Stored in the field so onClick can dismiss whichever dialog was built last.
            dialog = shareDialog;
            // 先加载出布局
            View layout = layoutInflater.inflate(R.layout.dialog_share_panel, null);
            // getWindow() is usable here because Dialog creates its window in the constructor,
            // before any content is attached.
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            // Back and outside taps close the panel without going through onClick, so no share
            // starts in those cases.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM); // 在底部
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Together with the bottom gravity above, these params make the panel span the screen
            // width and take only the height its content needs.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 横充满屏幕
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 纵向只要足够容纳
            dialogWindow.setAttributes(lp);
            // Each lookup expects dialog_share_panel to contain the id; a missing one yields null
            // and fails at the setVisibility or setOnClickListener calls below.
            titleView = layout.findViewById(R.id.text_view_share_title);
            firstButton = layout.findViewById(R.id.button_first);
            secondButton = layout.findViewById(R.id.button_second);
            thirdButton = layout.findViewById(R.id.button_third);
            fourthButton = layout.findViewById(R.id.button_fourth);
            fifthButton = layout.findViewById(R.id.button_fifth);
            sixthButton = layout.findViewById(R.id.button_sixth);
            seventhButton = layout.findViewById(R.id.button_seventh);


            // titleVisible defaults to false, so the title is GONE unless setTitleVisible(true)
            // ran before build(); GONE also frees the space it would take.
            if (titleVisible) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // 绑定事件
            firstButton.setOnClickListener(this);
            // All buttons share this Builder as their listener, and onClick tells them apart by
            // view id.
            secondButton.setOnClickListener(this);
            thirdButton.setOnClickListener(this);
            fourthButton.setOnClickListener(this);
            fifthButton.setOnClickListener(this);
            sixthButton.setOnClickListener(this);
            seventhButton.setOnClickListener(this);

            return shareDialog;
        }

        public Builder setShare(Share share) {
            // Only stored here; onClick checks it when a button is tapped and shows the failure
            // toast if it is still null then.
            this.share = share;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Dismisses first so the panel is gone before ShareHelper opens anything, then maps the
         * clicked id to a target. For example, button_second passes type plus false, and
         * button_sixth copies the link without using type.
         */
        @Override
        public void onClick(View v) {
            // 先关闭对话框
            if (dialog != null) {
                dialog.dismiss();
            }

            // 后开始分享
            if (share != null) {
                // An id with no case here, such as button_seventh, gets nothing beyond the
                // dismissal above.
                switch (v.getId()) {
                    case R.id.button_first:
                        ShareHelper.shareToWechatWeb(activity, share, type);
                        break;
                    case R.id.button_second:
                        ShareHelper.shareToWechatMoments(activity, share, type, false);
                        break;
                    case R.id.button_third:
                        ShareHelper.shareToQq(activity, share, type);
                        break;
                    case R.id.button_fourth:
                        ShareHelper.shareToQzone(activity, share, type);
                        break;
                    case R.id.button_fifth:
                        ShareHelper.shareToWeibo(activity, share, type);
                        break;
                    case R.id.button_sixth:
                        ShareHelper.copyShareLink(activity, share);
                        break;
                }
            } else {
                // Without a share the dialog is still dismissed, and only this short toast is
                // shown.
                ToastUtil.showResShortToast(R.string.share_fail_tips);
            }
        }
    }
}
