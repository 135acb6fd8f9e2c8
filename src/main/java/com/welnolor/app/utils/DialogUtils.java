/*
 * Builds the app's dialogs from their Builder classes and wires their buttons to login, coupon and
 * navigation actions. Every show method builds on the given Activity and shows the dialog only
 * while that Activity is not finishing. createProgressDialog instead returns its dialog unshown,
 * and the caller shows and dismisses it. The red-packet dialog starts a network request whose
 * success opens the coupon dialog, and the login dialog passes each choice to the LoginPresenter.
 */
package com.welnolor.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolor.app.R;
import com.welnolor.app.activity.MainActivity;
import com.welnolor.app.bean.Share;
import com.welnolor.app.bean.Yhq;
import com.welnolor.app.http.RequestImpl;
import com.welnolor.app.model.YhqModel;
import com.welnolor.app.presenter.LoginPresenter;
import com.welnolor.app.view.CaiHongbaoDialog;
import com.welnolor.app.view.LoginDialog;
import com.welnolor.app.view.NewYhqDialog;
import com.welnolor.app.view.PaySuccessNoYhqDialog;
import com.welnolor.app.view.PhoneLoginDialog;
import com.welnolor.app.view.ShareDialog;
import com.welnolor.app.view.ShareGetMoneyDialog;
import com.welnolor.app.view.YhqDialog;

import rx.Subscription;

public class DialogUtils {
    private static DialogUtils dialogUtils;


    /**
     * Creates the single instance lazily. The second null check, made under the class lock, stops
     * two threads that both saw null from each building an instance. The class keeps no other
     * state.
     */
    public static DialogUtils getInstance() {
        if (null == dialogUtils) {
            synchronized (DialogUtils.class) {
                if (null == dialogUtils) {
                    dialogUtils = new DialogUtils();
                }
            }
        }
        return dialogUtils;
    }


    /**
     * 登录
     */
    public void ShowLoginDialog(Activity context,LoginPresenter loginPresenter) {

        LoginDialog.Builder builder = new LoginDialog.Builder(context);

        builder.setWeixinClickListener(new DialogInterface.OnClickListener() {

            // Each login choice closes the dialog first and then hands off to the presenter. With
            // a null presenter, a tap only closes the dialog.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (loginPresenter!=null)loginPresenter.wxLogin();
            }
        });
        builder.setQQClickListener(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (loginPresenter!=null)loginPresenter.qqLogin();

            }
        });
        builder.setPhoneClickListener(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (loginPresenter!=null)loginPresenter.phoneLogin();

            }
        });
        builder.setKefuClickListener(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // dismiss comes after startActivity. When no app handles the link and the launch
                // throws, the dialog stays open and a toast explains why.
                try{
                    //用于跳转QQ客服会话
                    context.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                    dialog.dismiss();
                }catch (Exception e){
                    Toast.makeText(context,"没有安装QQ，无法跳转！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setErrorClickListener(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // A finishing activity can no longer host a window, so show is skipped then. Each show
        // method below keeps the same guard.
        if(!context.isFinishing()){
            builder.create().show();
        }



    }

    /**
     * 手机登录
     */
    public void ShowPhoneLoginDialog(Activity context,LoginPresenter loginPresenter) {

        PhoneLoginDialog.Builder builder = new PhoneLoginDialog.Builder(context);
        // The phone-login dialog is given the presenter itself, so that dialog drives the login
        // rather than this class.
        builder.setLoginView(loginPresenter);
        if(!context.isFinishing()){
            builder.create().show();
        }
    }

    /**
     * 优惠券弹框
     */
    public void ShowYhqDialog(Activity context,Yhq yhq) {

        YhqDialog.Builder builder = new YhqDialog.Builder(context);
        // yhq and its coupon must both be non-null; a null here throws before any dialog is built.
        builder.setMoney(yhq.getCoupon().getAmount());
        if(!context.isFinishing()){
            builder.create().show();
        }
    }

    /**
     * 新优惠券弹框，点击后回到主界面
     */
    public void ShowNewYhqDialog(Activity context,Yhq yhq) {

        NewYhqDialog.Builder builder = new NewYhqDialog.Builder(context);
        builder.setMoney(yhq.getCoupon().getAmount());
        builder.setUserClickListener(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task.
                // The user returns to it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        });
        if(!context.isFinishing()){
            builder.create().show();
        }
    }

    /**
     * 红包弹框，点击后领取优惠券并显示
     */
    public void ShowCaiDialog(Activity context) {

        CaiHongbaoDialog.Builder builder = new CaiHongbaoDialog.Builder(context);
        builder.setCaiClickListener(new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                YhqModel model = new YhqModel();
                // A new YhqModel is made for each tap. On success the result is cast to Yhq, so
                // the model must deliver that type. It is then shown through ShowYhqDialog, whose
                // finishing check covers an activity that closed while the request ran.
                model.getNewYhq(new RequestImpl() {
                    @Override
                    public void loadSuccess(Object object) {
                        Yhq yhq = (Yhq) object;
                        ShowYhqDialog(context,yhq);
                    }

                    @Override
                    public void loadSuccess(Object object, Object paramObject) {

                    }

                    @Override
                    public void loadFailed() {

                    }

                    @Override
                    public void addSubscription(Subscription s) {

                    }
                });

            }
        });

        if(!context.isFinishing()){
            builder.create().show();
        }



    }


    public Dialog createProgressDialog(Context context,
                                       String msg, boolean isContentVisable, boolean canGoBack) {
        // The text view is looked up only after setContentView, because before that the dialog
        // holds no such view to find.
        Dialog dlg = new Dialog(context, R.style.dialog_style_no_dim);
        dlg.setContentView(R.layout.custom_dialog_loading);
        // The first flag lets the back key cancel the dialog, and the second lets a touch outside
        // it do so.
        dlg.setCancelable(isContentVisable);
        dlg.setCanceledOnTouchOutside(canGoBack);
        TextUtils.isEmpty(msg);
        TextView tv = (TextView) dlg
                .findViewById(R.id.custom_dialog_loading_tv_msg);
        tv.setText(msg);
        return dlg;
    }

    /**
     * 分享弹框
     * @param mActivity
     * @param disType 分享类型
     * @param share 分享
     * @param showTitle 是否显示分享标题
     */
    public void showShareNoTitleDialog(Activity mActivity,int disType,Share share,boolean showTitle){
        ShareDialog.Builder builder = new ShareDialog.Builder(mActivity);
        builder.setShare(share).setShowTitle(showTitle).setType(disType);
        if(!mActivity.isFinishing()){
            builder.create().show();
        }
    }

    /**
     * 分享且领取奖励
     */
    public void showShareGetMoneyDialog(Activity mActivity,Share share,String money){
        ShareGetMoneyDialog.Builder builder = new ShareGetMoneyDialog.Builder(mActivity);
        builder.setShare(share).setMoney(money);
        if(!mActivity.isFinishing()){
            builder.create().show();
        }
    }


    /**
     * 支付成功，无红包弹框
     */
    public void showPaySuccessNoYhqDialog(Activity mActivity,String title,float money){
        PaySuccessNoYhqDialog.Builder builder = new PaySuccessNoYhqDialog.Builder(mActivity);
        builder.setTitle(title).setMoney(money);
        if(!mActivity.isFinishing()){
            builder.create().show();
        }
    }

}
