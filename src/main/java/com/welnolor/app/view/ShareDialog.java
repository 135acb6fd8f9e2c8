/*
 * Builds a bottom share sheet through a nested Builder that holds the activity, a Share payload, a
 * type code and a show-title flag. create() inflates the layout into a ShareDialog styled with
 * R.style.Dialog and sets it full width at the bottom with the take_botton_anim animation. It then
 * registers the Builder itself as the click listener for each target and for cancel. Each tap
 * dismisses the sheet, then hands the Share and type to the matching ShareHelper method.
 * setShowTitle must come before create(), while share and type are read only when a target is
 * tapped.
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

public class ShareDialog  extends Dialog {


    /**
     * create() always passes R.style.Dialog as the theme.
     */
    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder implements View.OnClickListener{
        private Activity activity;
        /**
         * The dialog from the latest create() call; onClick dismisses it.
         */
        private Dialog dialog;
        private boolean isShowTitle;
        /**
         * Passed unchanged to every ShareHelper call except copyShareLink; it is 0 when setType is
         * never called.
         */
        private int type;
        /**
         * Read at tap time; when it is null, any tap shows the failure toast instead of sharing.
         */
        private Share share;

        private TextView share_title,wx,wx_friend,qq,qzeo,weibo,copy,cancel;

        public Builder(Activity context) {
            this.activity = context;
        }

        public Builder setShowTitle(boolean isShowTitle) {
            this.isShowTitle = isShowTitle;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setShare(Share share) {
            this.share = share;
            return this;
        }



        public ShareDialog create(){
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ShareDialog dialog = new ShareDialog(activity, R.style.Dialog);
            this.dialog = dialog;
            View layout = inflater.inflate(R.layout.dialog_share_yhq_layout, null);
            dialog.getWindow().setWindowAnimations(R.style.take_botton_anim);
            dialog.setContentView(layout);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // Bottom gravity plus MATCH_PARENT width makes a full-width sheet whose height follows
            // its content.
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
            // The title is shown only when setShowTitle(true) was called before create().
            if(isShowTitle){
                share_title.setVisibility(View.VISIBLE);
            }else {
                share_title.setVisibility(View.GONE);
            }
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
            // Every tap, cancel included, closes the sheet before any sharing starts.
            if(dialog != null){
                dialog.dismiss();
            }
            // Cancel has no case below, so with a Share it only dismisses. With a null Share, any
            // tap, cancel included, shows the failure toast.
            if(share != null){
                switch (view.getId()) {
                    case R.id.wx:
                        ShareHelper.shareToWechatWeb(activity, share,type);
                        break;
                    case R.id.wx_friend:
                        ShareHelper.shareToWechatMoments(activity, share,type,false);
                        break;
                    case R.id.qq:
                        ShareHelper.shareToQq(activity, share,type);
                        break;
                    case R.id.qzeo:
                        ShareHelper.shareToQzone(activity, share,type);
                        break;
                    case R.id.weibo:
                        ShareHelper.shareToWeibo(activity, share,type);
                        break;
                    case R.id.copy:
                        // The copy target gets no type argument.
                        ShareHelper.copyShareLink(activity, share);
                        break;
                }
            }else {
                ToastUtil.showShortToast("分享失败");
            }

        }
    }

}
