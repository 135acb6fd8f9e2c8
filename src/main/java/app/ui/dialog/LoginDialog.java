/*
 * Builds a phone-login dialog that slides up from the bottom. A builder inflates the layout, hides
 * the rows it does not use, and wires a close icon, an external chat link, a send-code button and
 * a login button. Login collects the typed phone and code together with a timestamp, an MD5 token,
 * the device id, the model and the channel, and hands them to UserApi with the dialog and the
 * builder's Handler. That Handler shows any String message in the tip area, and it also runs the
 * 60-second countdown before the send-code button can be used again.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.UserApi;
import app.presenter2.LoginPresenter;
import app.util.DeviceUtil;
import app.util.Md5Utils;
import com.welnolor.app.utils.PhoneUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.TimeFormatUtil;
import app.util.ToastUtil;

import com.welnolor.app.R;

public class LoginDialog extends Dialog {
    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class CallbackDialogBuilder {
        public Activity activity;
        public TextView tipView;
        public LoginPresenter callback;
        public LinearLayout tipLayout;
        /**
         * The no-argument Handler binds to the Looper of the thread that constructs the builder,
         * so the builder must be created on a thread that has a Looper, normally the main thread.
         * Messages must carry a String in obj, which becomes the tip text.
         */
        @SuppressLint("HandlerLeak")
        //显示传来的提示信息，也用于发送验证码按钮的倒计时
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String tip = (String) msg.obj;
                tipView.setText(tip);
                tipLayout.setVisibility(View.VISIBLE);
            }
        };
        /**
         * Seconds left before the send-code button is enabled again. The listener and every
         * CountdownTask share it, and it goes back to 60 when it reaches 0.
         */
        public int countdown = 60;
        public void setCallback(LoginPresenter callback) {
            // The presenter is read when the login button is tapped, not in create(), so it can be
            // set before or after create().
            this.callback = callback;
        }


        public CallbackDialogBuilder(Activity activity) {
            this.activity = activity;

        }
        /**
         * tipView and tipLayout are assigned only in this method. The handler and
         * SendCodeListener use them, so neither may run before create() has returned.
         */
        public LoginDialog create() {
            final LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final LoginDialog dialog = new LoginDialog(activity,
                    R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_login, null);
            // Gives the dialog window its own enter and exit animation style.
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimBottom);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // dialog_login also holds the choice rows of the other version's view.LoginDialog;
            // nothing here wires them, so they are hidden.
            for (int id : new int[]{R.id.title, R.id.weixin, R.id.qq, R.id.phone, R.id.kefu, R.id.closed}) {
                layout.findViewById(id).setVisibility(View.GONE);
            }
            ImageView closeButton = (ImageView) layout
                    .findViewById(R.id.login_sex);
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView qq = (TextView) layout.findViewById(R.id.be_vip_qq);
            //同时给TextView设置下划线样式
            qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            qq.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=1234567890";
                        // If no installed app can handle the URI, startActivity throws; the
                        // exception is caught and shown as a toast. The dialog is dismissed only
                        // when the launch succeeds.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                        dialog.dismiss();
                    } catch (Exception e) {
                        ToastUtil.showResShortToast(R.string.dialog_login_qq);
                    }
                }
            });
            final EditText phone = (EditText) layout
                    .findViewById(R.id.edit_login_phone);
            final EditText code = (EditText) layout
                    .findViewById(R.id.edit_login_code);
            final TextView sendCodeView = (TextView) layout
                    .findViewById(R.id.login_code);
            tipView = (TextView) layout
                    .findViewById(R.id.be_vip_tip);
            final LinearLayout enter = (LinearLayout) layout
                    .findViewById(R.id.enter);
            tipLayout = (LinearLayout) layout
                    .findViewById(R.id.be_vip_tip_layout);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //用户登录
                    String timestamp = TimeFormatUtil.formatTime(System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
                    // The token is the MD5 of the formatted timestamp plus a fixed suffix, and the
                    // timestamp and token are passed to loginByMobile together.
                    String token = Md5Utils.md5(timestamp+ "YOUR_TOKEN_SALT");
                    String strPhone = phone.getText().toString();
                    String deviceId =  DeviceUtil.getDeviceId(activity);
                    String model = Build.MODEL.trim();
                    String strCode = code.getText().toString();
                    // The login type is saved before the request is sent, so it is written
                    // whatever the login's outcome.
                    SPUtils.putString("loginType", "phone");
                    String channel = DeviceUtil.getApkChannel(activity, "channel");
                    UserApi.loginByMobile(activity, callback, timestamp, token, strPhone, strCode,deviceId,model,channel,dialog,handler);
                }
            });
            // The listener gets this builder so it can reach the tip views, the handler and the
            // shared countdown.
            sendCodeView.setOnClickListener(new SendCodeListener(this, phone, sendCodeView));
            dialog.setContentView(layout);
            return dialog;
        }
        /**
         * 发送验证码监听器（带手机号验证和倒计时ui更新）
         */
        public class SendCodeListener implements View.OnClickListener {

            public final CallbackDialogBuilder builder;
            public final EditText phone;
            public final TextView sendCodeView;

            SendCodeListener(CallbackDialogBuilder builder, EditText phone, TextView sendCodeView) {
                this.builder = builder;
                this.phone = phone;
                this.sendCodeView = sendCodeView;
            }

            @Override
            public void onClick(View v) {
                String timestamp = TimeFormatUtil.formatTime(System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
                // The send-code token uses a different fixed suffix from the login token.
                String token = Md5Utils.md5(timestamp+ "YOUR_KEY_TOKEN_SALT");
                //发送验证码
                String strPhone = phone.getText().toString();
                //验证手机号是否正确
                boolean isPhoneNum = PhoneUtils.isMobileNO(strPhone);
                // A valid number hides any earlier tip, requests the SMS and starts the countdown.
                // An invalid one shows the check_errors tip and leaves the button enabled.
                if (isPhoneNum) {
                    builder.tipLayout.setVisibility(View.GONE);
                    // The countdown starts right after this call, without waiting for any result.
                    UserApi.sendSmsCode(builder.activity, timestamp, token, strPhone, 1);
                    // 禁用按钮倒计时ui更新
                    sendCodeView.setEnabled(false);
                    sendCodeView.setTextColor(builder.activity.getResources().getColor(R.color.gray));
                    //每隔1秒更新一次倒计时
                    builder.handler.postDelayed(new CountdownTask(this), 1000);
                } else {
                    // 显示错误信息
                    tipView.setText(R.string.check_errors);
                    tipLayout.setVisibility(View.VISIBLE);
                }
            }

            /**
             * Posted to the builder's Handler, so it runs on that Handler's thread and can update
             * the views.
             */
            public class CountdownTask implements Runnable {
                public final SendCodeListener owner;

                CountdownTask(SendCodeListener owner) {
                    this.owner = owner;
                }

                @Override
                public void run() {
                    // Starting from 60, the ticks at 1 s through 59 s show 59 down to 1. The tick
                    // at 60 s reaches 0: it restores the button's colour, text and enabled state,
                    // resets countdown to 60 and posts no further tick.
                    owner.builder.countdown--;
                    if(owner.builder.countdown == 0){
                        owner.builder.countdown = 60;
                        owner.sendCodeView.setEnabled(true);
                        owner.sendCodeView.setTextColor(owner.builder.activity.getResources().getColor(R.color.login_code_text));
                        owner.sendCodeView.setText(R.string.get_code);
                    }else{
                        //ui更新
                        owner.sendCodeView.setText(ResFormatUtil.formatIntRes(R.string.flush_code, owner.builder.countdown));
                        // 执行结束后，任务将再次添加
                        owner.builder.handler.postDelayed(this, 1000);
                    }
                }
            }
        }
    }

}
