/*
 * Registers the app with the WeChat open SDK each time this receiver gets a broadcast, by building
 * an API object from the context and calling registerApp.
 */
package com.welnolor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {//用于将应用注册到微信
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("WECHAT_APP_ID");
	}
}
