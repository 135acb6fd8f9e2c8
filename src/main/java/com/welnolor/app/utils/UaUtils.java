/*
 * Builds the app's user agent from a base string plus the suffix " czjgs_android; { version:
 * <version name>; }". The base is the default WebView user agent, or the http.agent system
 * property if that call throws. getUA first builds the suffix on http.agent, then on API 17 and
 * above replaces that value with getUserAgentString.
 */
package com.welnolor.app.utils;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import app.useragent.UserAgentHelper;

public class UaUtils {

    public static String getUserAgentString(Context context) {
        String userAgent = null;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
            userAgent += " czjgs_android; " + "{ version: " + UserAgentHelper.getAppVersionName(context) + "; }";
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
            userAgent += " czjgs_android; " + "{ version: " + UserAgentHelper.getAppVersionName(context) + "; }";
        }
        return userAgent;
    }

    public static String getUA(Context context) {
        String userAgent = System.getProperty("http.agent");
        userAgent += " czjgs_android; " + "{ version: " + UserAgentHelper.getAppVersionName(context) + "; }";
        // WebSettings.getDefaultUserAgent exists only from API 17, so older devices keep the value
        // built on http.agent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            userAgent = getUserAgentString(context);
        }
        return userAgent;
    }
}
