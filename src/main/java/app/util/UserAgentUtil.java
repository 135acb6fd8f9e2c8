/*
 * Builds a user agent by appending a client marker and the app version name to a base agent. The
 * base is the WebView default on API 17 and later, and the http.agent system property below that.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

import app.useragent.UserAgentHelper;

public class UserAgentUtil {

    public static String getUserAgent(Context mContext) {
        String userAgent = System.getProperty("http.agent") + " czjgs_android; { version: " + UserAgentHelper.getAppVersionName(mContext) + "; }";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return userAgent;
        } else {
            return getWebViewUserAgent(mContext);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getWebViewUserAgent(Context mContext) {
        try{
            return WebSettings.getDefaultUserAgent(mContext)
                    + " czjgs_android; { version: " + UserAgentHelper.getAppVersionName(mContext) + "; }";
        }catch (Exception e){
            return System.getProperty("http.agent") + " czjgs_android; { version: " + UserAgentHelper.getAppVersionName(mContext) + "; }";
        }
    }
}
