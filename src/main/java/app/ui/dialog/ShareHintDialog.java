/*
 * Builds a bottom share panel like the plain share dialog, but with a title and a hint line that
 * both embed caller-supplied text. The Builder takes that text and the share through chained
 * setters. build() formats two string resources with the text, inflates the layout, sizes the
 * window and binds itself as the listener for seven of its eight buttons. Clicks dismiss the
 * dialog and then call ShareHelper with a fixed type of 2. The text must be set before build(),
 * while share is read only at click time.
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
 * Adds nothing to Dialog; its look and behavior come entirely from Builder.build().
 */
public class ShareHintDialog extends Dialog {

    public ShareHintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener {
        public Activity activity;
        public Share share;
        public Dialog dialog;
        /**
         * Read once by build() to fill both string templates, so setText must run before build()
         * to have any effect.
         */
        public String text = "";

        public TextView titleView;
        public TextView firstButton;
        public TextView secondButton;
        public TextView thirdButton;
        public TextView fourthButton;
        public TextView fifthButton;
        public TextView sixthButton;
        public TextView seventhButton;
        /**
         * Used only as a text display for the hint; build() gives it no click listener.
         */
        public TextView eighthButton;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ShareHintDialog build() {
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ShareHintDialog shareHintDialog = new ShareHintDialog(activity, R.style.Dialog);
            // Kept in the field so onClick can dismiss it. onClick uses it without a null check,
            // since clicks can only come from views of a dialog built here.
            dialog = shareHintDialog;
            // 先加载出布局
            View layout = layoutInflater.inflate(R.layout.dialog_share_hint, null);
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            // Cancelling by back or by an outside tap bypasses onClick, so nothing is shared.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM); // 在底部
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With the bottom gravity, full width and wrap-content height pin the panel as a strip
            // along the bottom edge of the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 横充满屏幕
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 纵向只要足够容纳

            dialogWindow.setAttributes(lp);
            titleView = layout.findViewById(R.id.text_view_share_title);
            firstButton = layout.findViewById(R.id.button_first);
            secondButton = layout.findViewById(R.id.button_second);
            thirdButton = layout.findViewById(R.id.button_third);
            fourthButton = layout.findViewById(R.id.button_fourth);
            fifthButton = layout.findViewById(R.id.button_fifth);
            sixthButton = layout.findViewById(R.id.button_sixth);
            seventhButton = layout.findViewById(R.id.button_seventh);
            eighthButton = layout.findViewById(R.id.button_eighth);

            // 设置标题文本
            String titleText = String.format(activity.getResources().getString(R.string.share_hint_title), text);
            // Both texts are formatted once, at build time, so a later setText call does not
            // change a dialog that is already built.
            String hintText = String.format(activity.getResources().getString(R.string.share_hint_text), text);
            titleView.setText(titleText);

            // 设置提示文本
            eighthButton.setText(hintText);

            // 绑定事件
            firstButton.setOnClickListener(this);
            // The eighth button is left out, so tapping the hint line neither dismisses nor
            // shares.
            secondButton.setOnClickListener(this);
            thirdButton.setOnClickListener(this);
            fourthButton.setOnClickListener(this);
            fifthButton.setOnClickListener(this);
            sixthButton.setOnClickListener(this);
            seventhButton.setOnClickListener(this);

            return shareHintDialog;
        }

        public Builder setText(String text) {
            // Only stored; build() is what reads it.
            this.text = text;
            return this;
        }
        public Builder setShare(Share share) {
            this.share = share;
            return this;
        }
        /**
         * Follows the same flow as the plain share panel, but type is fixed to 2 for every target;
         * button_sixth copies the link and takes no type.
         */
        @Override
        public void onClick(View v) {
            // 先关闭对话框
            dialog.dismiss();

            // 后开始分享
            if (share != null) {
                // button_seventh has a listener but no case here, so its tap only dismisses.
                switch (v.getId()) {
                    case R.id.button_first:
                        ShareHelper.shareToWechatWeb(activity, share, 2);
                        break;
                    case R.id.button_second:
                        ShareHelper.shareToWechatMoments(activity, share, 2, false);
                        break;
                    case R.id.button_third:
                        ShareHelper.shareToQq(activity, share, 2);
                        break;
                    case R.id.button_fourth:
                        ShareHelper.shareToQzone(activity, share, 2);
                        break;
                    case R.id.button_fifth:
                        ShareHelper.shareToWeibo(activity, share, 2);
                        break;
                    case R.id.button_sixth:
                        ShareHelper.copyShareLink(activity, share);
                        break;
                }
            } else {
                // A missing share still closes the panel; only this toast signals the failure.
                ToastUtil.showResShortToast(R.string.share_fail_tips);
            }
        }
    }
}
