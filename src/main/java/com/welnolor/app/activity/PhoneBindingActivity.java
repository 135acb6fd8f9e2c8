/*
 * Binds a phone number in two steps that share one click handler. tv_get_code asks the server to
 * send an SMS code and starts a countdown on messageHandler, and btn_bind submits the number
 * together with the entered code. Both requests carry a timestamp to the minute plus an MD5 token
 * derived from it, and both need a number that passes PhoneUtils.isMobileNO. The bind result
 * returns as a message to messageHandler, which onDestroy clears so no tick or result reaches the
 * views afterwards.
 */
package com.welnolor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.network.UserApi;
import app.util.Md5Utils;
import app.util.ResFormatUtil;
import app.util.TimeFormatUtil;

import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.databinding.ActivityPhoneBandingBinding;
import com.welnolor.app.utils.PhoneUtils;

import java.text.SimpleDateFormat;

/**
 * 绑定手机号：获取验证码（60 秒倒计时）后提交绑定。成功时以 resultCode 0 带回 isS=true 与 phone，
 * 这是 AccountBindingActivity.onActivityResult 所读的结果。
 */
public class PhoneBindingActivity extends BaseActivity<ActivityPhoneBandingBinding> implements View.OnClickListener {
    /**
     * Receives both the bind result from UserApi.bindMobile and the one-second ticks posted by
     * countdownTask.
     */
    public Handler messageHandler;
    /**
     * Seconds left before a new code can be requested; put back to 60 when the countdown ends.
     */
    public int countdown = 60;
    /**
     * Number sent with the last bind request, returned to the caller on success.
     */
    public String phone;

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_banding);
        showContent();
        setTitle(getString(R.string.phone_binding));
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        contentBinding.tvGetCode.setOnClickListener(this);
        contentBinding.btnBind.setOnClickListener(this);
        // 3：绑定成功；4：失败，obj 为服务器的提示
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 3) {
                    Intent data = new Intent();
                    data.putExtra("isS", true);
                    data.putExtra("phone", phone);
                    setResult(0, data);
                    finish();
                } else if (msg.what == 4) {
                    showTip((String) msg.obj);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        if (messageHandler != null) {
            // Drops pending countdown ticks and any undelivered bind message, so neither runs
            // after the screen is gone.
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The token is the MD5 of this timestamp joined with a fixed suffix, and the same pair
        // goes with either request.
        String timestamp = TimeFormatUtil.formatTime(System.currentTimeMillis(), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        String token = Md5Utils.md5(timestamp + "TOKEN_SALT_PLACEHOLDER");
        String strPhone = contentBinding.etPhone.getText().toString();
        // The check runs for both buttons, so an invalid number blocks the code request as well as
        // the bind.
        if (!PhoneUtils.isMobileNO(strPhone)) {
            showTip(getString(R.string.check_errors));
            return;
        }
        contentBinding.tvTip.setVisibility(View.GONE);
        if (v.getId() == R.id.tv_get_code) {
            UserApi.sendSmsCodeAgain(this, timestamp, token, strPhone, 2);
            // The button stays disabled until countdownTask counts down from 60 to 0.
            contentBinding.tvGetCode.setEnabled(false);
            messageHandler.postDelayed(countdownTask, 1000);
        } else if (v.getId() == R.id.btn_bind) {
            // Stored before the request so the success message can send the number back.
            phone = strPhone;
            UserApi.bindMobile(this, messageHandler, timestamp, token, strPhone, contentBinding.etCode.getText().toString());
        }
    }

    public final void showTip(String tip) {
        contentBinding.tvTip.setText(tip);
        contentBinding.tvTip.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once a second on messageHandler. Starting from 60, the first tick shows 59. The
     * sixtieth tick reaches 0, re-enables the button, restores its text and stops reposting.
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown == 0) {
                countdown = 60;
                contentBinding.tvGetCode.setEnabled(true);
                contentBinding.tvGetCode.setText(R.string.get_code);
            } else {
                contentBinding.tvGetCode.setText(ResFormatUtil.formatIntRes(R.string.flush_code, countdown));
                messageHandler.postDelayed(this, 1000);
            }
        }
    };
}
