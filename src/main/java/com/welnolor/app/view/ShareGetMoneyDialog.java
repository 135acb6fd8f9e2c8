/*
 * Builds the commission version of the share sheet: a nested Builder holds the activity, a Share
 * payload and a money string. create() inflates its own layout into a ShareGetMoneyDialog shown
 * full width at the bottom. The money string is placed into the title and hint text when create()
 * runs, so setMoney must be called first. Tap handling follows ShareDialog, except that each
 * ShareHelper call taking a type gets the fixed value 2. dismiss is also called without a null
 * check.
 */
package com.welnolor.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welnolor.app.R;
import com.welnolor.app.bean.Share;
import app.navigation.ShareHelper;
import app.util.ToastUtil;

public class ShareGetMoneyDialog extends Dialog {


    public ShareGetMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener{
        private Activity activity;
        private Dialog dialog;
        private Share share;
        /**
         * Starts empty, so without setMoney nothing follows the currency sign in the title or the
         * hint.
         */
        private String money = "";

        private TextView share_title,wx,wx_friend,qq,qzeo,weibo,copy,cancel,txt_hint;

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setShare(Share share) {
            this.share = share;
            return this;
        }

        public Builder setMoney(String money) {
            this.money = money;
            return this;
        }


        public ShareGetMoneyDialog create(){
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ShareGetMoneyDialog dialog = new ShareGetMoneyDialog(activity, R.style.Dialog);
            this.dialog = dialog;
            View layout = inflater.inflate(R.layout.dialog_sharegetmoney_layout, null);
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            // Get the WindowManager.LayoutParams object for this Window object
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            share_title =  layout.findViewById(R.id.share_title);
            wx =  layout.findViewById(R.id.wx);
            wx_friend =  layout.findViewById(R.id.wx_friend);
            qq =  layout.findViewById(R.id.qq);
            qzeo =  layout.findViewById(R.id.qzeo);
            weibo= layout.findViewById(R.id.weibo);
            copy= layout.findViewById(R.id.copy);
            cancel= layout.findViewById(R.id.cancel);
            txt_hint= layout.findViewById(R.id.txt_hint);
            // Example: money "5.00" gives the title 分享赚 ￥5.00, and the hint inserts the same
            // string unchanged; nothing here works out a percentage from it.
            String title = "分享赚 ￥"+money;
            String hint = "每当有一个人通过你分享的链接购买成功，你就可以获得订单金额10%(即￥"+money+")的佣金奖励哦~";
            share_title.setText(title);
            txt_hint.setText(hint);
            wx.setOnClickListener(this);
            wx_friend.setOnClickListener(this);
            qq.setOnClickListener(this);
            qzeo.setOnClickListener(this);
            weibo.setOnClickListener(this);
            copy.setOnClickListener(this);
            cancel.setOnClickListener(this);
            return dialog;
        }

        @Override
        public void onClick(View view) {
            // create() assigns dialog before attaching this Builder as a listener, so a tap routed
            // through those listeners always finds it set.
            dialog.dismiss();
            if(share != null){
                switch (view.getId()) {
                    case R.id.wx:
                        // The type argument is fixed at 2 for each target here, instead of coming
                        // from a setter as in ShareDialog.
                        ShareHelper.shareToWechatWeb(activity, share,2);
                        break;
                    case R.id.wx_friend:
                        ShareHelper.shareToWechatMoments(activity, share,2,false);
                        break;
                    case R.id.qq:
                        ShareHelper.shareToQq(activity, share,2);
                        break;
                    case R.id.qzeo:
                        ShareHelper.shareToQzone(activity, share,2);
                        break;
                    case R.id.weibo:
                        ShareHelper.shareToWeibo(activity, share,2);
                        break;
                    case R.id.copy:
                        // copyShareLink takes no type.
                        ShareHelper.copyShareLink(activity, share);
                        break;
                }
            }else {
                // With a null Share, every tap, cancel included, reaches this toast after the
                // sheet closes.
                ToastUtil.showShortToast("分享失败");
            }

        }
    }

}
