/*
 * Shows which sign-in methods are tied to the current account and lets the user bind a phone
 * number, a WeChat account or a QQ account. Bound state arrives as intent extras and is drawn once
 * in initViews. It is updated later either by the phone-binding screen's result or by a message
 * with what == 1 on messageHandler. Third-party binding first authorizes through ShareSDK, then
 * sends UserApi a minute-precision timestamp, an MD5 token built from it and the platform user id.
 */
package com.welnolor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.config.AppConfig;
import app.network.UserApi;
import app.util.Md5Utils;
import app.util.NetworkUtils;
import app.util.TimeFormatUtil;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.welnolor.app.R;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.databinding.ActivityBandingBinding;

import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 类描述：账号绑定
 */
public class AccountBindingActivity extends BaseActivity<ActivityBandingBinding> implements View.OnClickListener, PlatformActionListener {
    /**
     * Both come from the launching intent; a non-empty value means that method is already bound,
     * so its row is shown disabled with the bound label.
     */
    public String unionId, phone;
    /**
     * Created in onCreate and handed to every UserApi bind call; onDestroy clears its pending
     * messages.
     */
    public Handler messageHandler;


    @Override
    public void onDownloadChanged() {

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banding);
        showContent();
        if (getIntent() != null){
            unionId = getIntent().getStringExtra("unionid");
            phone = getIntent().getStringExtra("phone");
        }
        // initViews runs before messageHandler is assigned, which holds because binding only
        // starts from clicks after onCreate returns.
        initViews();
        // A message with what == 1 marks the third-party row as bound and disables it; any other
        // what value changes nothing.
        messageHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1){
                    contentBinding.thirdTextView.setBackgroundResource(R.drawable.shape_banding);
                    contentBinding.thirdTextView.setText(getResources().getString(R.string.banding));
                    contentBinding.secondRelativeLayout.setEnabled(false);
                }
            }
        };

    }

    @Override
    public void onDestroy() {
        if (messageHandler != null){
            // Drops pending messages so none reach the views after the activity is destroyed.
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public final void initViews() {
        setTitle(R.string.account_binding);
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The unionid extra controls the second row and the third label, while the phone extra
        // below controls the first row and the second label.
        if (!TextUtils.isEmpty(unionId)){
            contentBinding.secondRelativeLayout.setEnabled(false);
            contentBinding.thirdTextView.setBackgroundResource(R.drawable.shape_banding);
            contentBinding.thirdTextView.setText(getResources().getString(R.string.banding));
        }
        if (!TextUtils.isEmpty(phone)){
            contentBinding.firstRelativeLayout.setEnabled(false);
            contentBinding.secondTextView.setBackgroundResource(R.drawable.shape_banding);
            contentBinding.secondTextView.setText(getResources().getString(R.string.banding));
            // The raw number goes through NetworkUtils.formatPhone before it is shown.
            String newStr = NetworkUtils.formatPhone(phone);
            contentBinding.firstTextView.setText(newStr);
            contentBinding.firstTextView.setVisibility(View.VISIBLE);
        }
        // Only these two rows get this listener; onClick routes by view id.
        contentBinding.secondRelativeLayout.setOnClickListener(this);
        contentBinding.firstRelativeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Three ids are handled: the WeChat and QQ rows start authorization, the phone row opens
        // PhoneBindingActivity, and any other id does nothing.
        switch (v.getId()) {
            case R.id.weixinRelativeLayout:
                Wechat wechat = new Wechat();
                authorizePlatform(wechat);
                break;
            case R.id.qqRelativeLayout:
                QZone qZone = new QZone();
                authorizePlatform(qZone);
                break;
            case R.id.firstRelativeLayout:
                // AppConfig.pageSize serves as the request code, and onActivityResult matches on
                // the same value.
                startActivityForResult(new Intent(this, PhoneBindingActivity.class), AppConfig.pageSize);
                break;
        }
    }

    public final void authorizePlatform(Platform platform) {
        // A cached valid authorization skips the login step and binds at once; otherwise the
        // listener is registered before showUser so the result reaches onComplete, which performs
        // the same bind.
        if (platform.isAuthValid()) {
            onPlatformAuthorized(platform);
        } else {
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.showUser(null);
        }
    }

    public final void onPlatformAuthorized(Platform platform) {
        bindThirdPartyAccount(platform);
    }

    public final void bindThirdPartyAccount(Platform platform) {
        // The timestamp has minute precision, year-month-day hour:minute, so every call within the
        // same minute produces the same token.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String timestamp = TimeFormatUtil.formatTime(System.currentTimeMillis(), formatter);
        // The token is the MD5 of the timestamp followed by a fixed suffix; both values are sent
        // with the request.
        final String token = Md5Utils.md5(timestamp + "TOKEN_SALT_PLACEHOLDER");

        String pltName = platform.getName();
        // The platform is chosen by its name string: WeChat also passes the stored unionid, QQ
        // sends only the user id, and any other name sends nothing.
        if (pltName.equals("Wechat")) {
            String identify = platform.getDb().get("unionid");
            UserApi.bindWx(this, messageHandler, timestamp, token, platform.getDb().getUserId(), identify);
        } else if (pltName.equals("QZone")) {
            UserApi.bindQq(this, messageHandler, timestamp, token, platform.getDb().getUserId());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request code, result code 0 and non-null data, and then only when the
        // isS extra is true.
        if (requestCode == AppConfig.pageSize && resultCode == 0 && data != null) {
            Boolean isS = data.getBooleanExtra("isS", false);
            if (isS) {
                // Updates the same views as the phone branch of initViews, using the number
                // returned by the binding screen.
                String newPhone = data.getStringExtra("phone");
                contentBinding.secondTextView.setBackgroundResource(R.drawable.shape_banding);
                contentBinding.secondTextView.setText(getResources().getString(R.string.banding));
                contentBinding.firstRelativeLayout.setEnabled(false);
                String newStr = NetworkUtils.formatPhone(newPhone);
                contentBinding.firstTextView.setText(newStr);
                contentBinding.firstTextView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Called by ShareSDK after showUser succeeds; its steps repeat bindThirdPartyAccount.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final String timestamp = TimeFormatUtil.formatTime(System.currentTimeMillis(), formatter);
        final String token = Md5Utils.md5(timestamp + "TOKEN_SALT_PLACEHOLDER");

        String pltName = platform.getName();
        if (pltName.equals("Wechat")) {
            String identify = platform.getDb().get("unionid");
            UserApi.bindWx(this, messageHandler, timestamp, token, platform.getDb().getUserId(), identify);
        } else if (pltName.equals("QZone")) {
            UserApi.bindQq(this, messageHandler, timestamp, token, platform.getDb().getUserId());
        }
    }

    /**
     * Authorization failures and cancels leave the screen unchanged.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
