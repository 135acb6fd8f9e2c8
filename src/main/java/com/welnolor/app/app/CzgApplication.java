/*
 * Sets up the app's shared services in onCreate and stores itself in a static field for global
 * access. The player state, API client, HTTP client and file downloader start on every launch,
 * while the analytics SDK is only pre-initialised. The full analytics and MobSDK setup in initSdks
 * runs at launch only when isShow in SHOW_FIRST_XY_POPUP is true; otherwise it waits for something
 * else to call initSdks.
 */
package com.welnolor.app.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.network.ApiClient;
import app.network.ServerHostInterceptor;
import app.timer.MusicPlayerState;

import com.liulishuo.filedownloader.FileDownloader;
import com.mob.MobSDK;
import com.module.base.common.BaseApplication;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** 应用：BaseApplication.instance 供 BaseViewModel 读取资源 */
public class CzgApplication extends BaseApplication {
    public static CzgApplication instance;

    public static CzgApplication getInstance() {
        return instance;
    }

    /** 应用上下文（下载框架的初始化要求 Application） */
    public static Application getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the services below start, so anything they call through getInstance or
        // getContext finds it.
        instance = this;
        MusicPlayerState.init(this);
        // The debug flag comes from the app's debuggable flag, so debuggable builds pass true.
        ApiClient.getInstance().init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Every request made through OkHttpUtils passes through ServerHostInterceptor and times
        // out after 10 seconds to connect or read.
        OkHttpUtils.initClient(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).addInterceptor(new ServerHostInterceptor()).build());
        FileDownloader.setupOnApplicationOnCreate(this);
        // 统计 SDK 预初始化不采集信息；正式初始化要等用户同意隐私政策
        UMConfigure.preInit(this, null, null);
        if (getSharedPreferences("SHOW_FIRST_XY_POPUP", MODE_PRIVATE).getBoolean("isShow", false)) {
            initSdks();
        }
    }

    /** 用户同意隐私政策后初始化第三方 SDK */
    public void initSdks() {
        UMConfigure.submitPolicyGrantResult(this, true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobSDK.init(this);
    }
}
