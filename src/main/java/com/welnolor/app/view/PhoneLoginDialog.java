/*
 * Builds a phone-number login dialog where the user requests an SMS code, enters it, and logs in
 * through OkHttpHelper. The Builder owns the dialog's mutable state: a Handler that shows error
 * text, the LoginPresenter, and a resend countdown counter. Callers construct a Builder, call
 * setLoginView, then call create(). create() must run before the handler receives a message,
 * because it assigns the error and hint views the handler writes to.
 */
package com.welnolor.app.view;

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
import android.widget.Toast;

import com.welnolor.app.R;
import com.welnolor.app.http.OkHttpHelper;
import com.welnolor.app.presenter.LoginPresenter;
import com.welnolor.app.utils.ChannelUtils;
import app.util.Md5Utils;
import com.welnolor.app.utils.PhoneUtils;
import com.welnolor.app.utils.SPUtils;
import app.util.TimeFormatUtil;

public class PhoneLoginDialog extends Dialog {
	
	public PhoneLoginDialog(Context context) {
		super(context);
	}

	public PhoneLoginDialog(Context context,int themeResId) {
		super(context, themeResId);
	}

	public static class Builder{
		private Activity context;
		private TextView error;
		private Handler handler;
		private LoginPresenter loginPresenter;
		/**
		 * Holds the seconds left on the resend countdown. It is shared by every dialog this
		 * Builder creates and is reset to 60 when it reaches 0.
		 */
		private int time = 60;
		private LinearLayout hint_layout;
		public Builder(Activity context) {
			this.context = context;
			// Bound to the looper of the thread that runs the constructor. Each message must carry
			// a String in obj; it is shown in the error view and the hint row is revealed. The
			// handler is handed to OkHttpHelper.phoneLogin together with the dialog.
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					String str = (String) msg.obj;
					error.setText(str);
					hint_layout.setVisibility(View.VISIBLE);
				}
			};
		}

		public void setLoginView(LoginPresenter loginPresenter) {
			this.loginPresenter = loginPresenter;
		}

		public PhoneLoginDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final PhoneLoginDialog dialog = new PhoneLoginDialog(context,R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_phone_login, null);
			dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageView closed = (ImageView) layout.findViewById(R.id.closed);
			closed.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			TextView kefu = (TextView) layout.findViewById(R.id.kefu);
			kefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			// Opens a chat deep link. If no installed app handles it, startActivity throws, the
			// toast is shown instead, and the dialog stays open.
			kefu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
								"mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
						dialog.dismiss();
					} catch (Exception e) {
						Toast.makeText(context, "没有安装QQ，无法跳转！", Toast.LENGTH_SHORT).show();
					}
				}
			});
			final EditText edit_phone = (EditText) layout.findViewById(R.id.edit_phone);
			final EditText yzm = (EditText) layout.findViewById(R.id.yzm);
			final TextView get_yzm = (TextView) layout.findViewById(R.id.get_yzm);
			error = (TextView) layout.findViewById(R.id.error);
			LinearLayout login = (LinearLayout) layout.findViewById(R.id.login);
			hint_layout = (LinearLayout) layout.findViewById(R.id.hint_layout);
			login.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The sign is the MD5 of the formatted current time followed by a fixed
					// suffix. The same timestamp string is sent alongside it, so both must come
					// from this one call.
					String thisTimes = TimeFormatUtil.formatTime(System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
					String sign = Md5Utils.md5(thisTimes + "LOGIN_SIGN_SALT_PLACEHOLDER");
					String number = edit_phone.getText().toString();
					String code = ChannelUtils.getDeviceID(context);
					String platform_type = android.os.Build.MODEL.trim();
					String yzm_num = yzm.getText().toString();
					// The login type is saved before the request is made, whatever its outcome.
					// Unlike the code button, this handler does not check the number format.
					SPUtils.putString("loginType", "phone");
					String uid = ChannelUtils.getInvite_uid(context, "channel");
					// loginPresenter is null here unless setLoginView ran before this click.
					OkHttpHelper.phoneLogin(context,loginPresenter, thisTimes, sign, number,yzm_num,code,platform_type,uid,dialog,handler);
				}
			});
			get_yzm.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String thisTimes = TimeFormatUtil.formatTime(System.currentTimeMillis(), TimeFormatUtil.dateTimeFormat);
					String sign = Md5Utils.md5(thisTimes + "SMS_SIGN_SALT_PLACEHOLDER");
					String number = edit_phone.getText().toString();
					// Only a number accepted by PhoneUtils.isMobileNO sends a code (type 1) and
					// starts the countdown. Otherwise the error row shows and the button stays
					// enabled.
					if(PhoneUtils.isMobileNO(number)){
						hint_layout.setVisibility(View.GONE);
						OkHttpHelper.sendYzm(context, thisTimes, sign, number, 1);
						get_yzm.setEnabled(false);
						get_yzm.setTextColor(context.getResources().getColor(R.color.yzm));
						// Ticks once per second through handler. Starting from 60, the first tick
						// shows 59, and the 60th tick reaches 0, resets to 60 and re-enables the
						// button, so the wait is about 60 seconds. Posted Runnables run directly
						// and never reach handleMessage.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								time--;
								if(time == 0){
									time = 60;
									get_yzm.setEnabled(true);
									get_yzm.setTextColor(context.getResources().getColor(R.color.normal_yzm));
									get_yzm.setText("获取验证码");
								}else{
									get_yzm.setText("发送中" + time);
									handler.postDelayed(this, 1000);
								}
							}
						}, 1000);
					}else{
						error.setText("手机号输入错误");
						hint_layout.setVisibility(View.VISIBLE);
					}
				}
			});
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
