package com.welnolor.app.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import app.useragent.UserAgentHelper;

public class UaUtils {

    public static String getUserAgentString(Context context) {
        String m = null;
        try {
            // getDefaultUserAgent can throw, for example when WebView is unavailable; the fallback
            // uses the JVM's http.agent property with the same suffix.
            m = WebSettings.getDefaultUserAgent(context);
            m += " czjgs_android; " + "{ version: " + UserAgentHelper.getAppVersionName(context) + "; }";
        } catch (Exception e) {
            m = System.getProperty("http.agent");
            m += " czjgs_android; " + "{ version: " + UserAgentHelper.getAppVersionName(context) + "; }";
        }
        return m;
    }

    public static String getUA(Context context) {
        String m = System.getProperty("http.agent");
        m += " czjgs_android; " + "{ version: " + UserAgentHelper.getAppVersionName(context) + "; }";
        // WebSettings.getDefaultUserAgent exists from API 17, so older devices keep the http.agent
        // value.
        if (Build.VERSION.SDK_INT >= 17) {
            m = getUserAgentString(context);
        }
        return m;
    }
}
