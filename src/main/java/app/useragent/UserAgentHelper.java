/*
 * Builds the app's user agent by taking a platform default and appending a marker and the app
 * version name. On API 17 and later the WebView default is used, with the http.agent system
 * property as the fallback if reading it throws. Older versions use the property directly.
 */
package app.useragent;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.RequiresApi;

/**
 * 拼接应用的 UserAgent
 */
public class UserAgentHelper {

    /**
     * 获取新默认UserAgent，如获取失败将自动获取http.agent
     */
    public static String getUserAgent(Context context) {
        // Suffix example: version name 2.3.1 appends " czjgs_android; { version: 2.3.1; }" to the
        // base agent.
        String httpDefaultAgent = System.getProperty("http.agent")
                + " czjgs_android; { version: " + getAppVersionName(context) + "; }";
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getWebViewUserAgent(context) : httpDefaultAgent;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static String getWebViewUserAgent(Context context) {
        String webViewDefaultAgent;
        try {
            webViewDefaultAgent = WebSettings.getDefaultUserAgent(context) + " czjgs_android; { version: "
                    + getAppVersionName(context) + "; }";
        } catch (Exception e) {
            // Any exception from the WebView lookup falls back to the same format built on
            // http.agent.
            webViewDefaultAgent = System.getProperty("http.agent")
                    + " czjgs_android; { version: " + getAppVersionName(context) + "; }";
        }
        return webViewDefaultAgent;
    }

    /**
     * 获取app的版本名
     */
    public static String getAppVersionName(Context context) {
        // Returned unchanged if the package lookup throws; the flags value 0 asks for no extra
        // package data.
        String versionName = "1.0";
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        return versionName;
    }
}
