/*
 * Builds an HTTP User-Agent string from a base agent followed by a fixed czjgs_android marker and
 * the app's version name. The base agent is the WebView default where the API allows it, otherwise
 * the http.agent system property.
 */
package com.example.http.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

/**
 * UserAgent 工具类
 */
public class UaUtils {
	public static String getUA(Context context) {
		String ua = System.getProperty("http.agent") + " czjgs_android; { version: " +
				getVersionName(context) + "; }";
		// WebSettings.getDefaultUserAgent exists only from API 17, so older devices keep the
		// http.agent-based value built above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			ua = getUserAgentString(context);
		}
		return ua;
	}

	public static String getUserAgentString(Context context)
	{
		String ua = null;
		try
		{
			ua = WebSettings.getDefaultUserAgent(context) + " czjgs_android; { version: " +
					getVersionName(context) + "; }";
		}
		catch (Exception ex)
		{
			// Any failure while reading the WebView agent falls back to the http.agent system
			// property.
			ua = System.getProperty("http.agent") + " czjgs_android; { version: " 
					+ getVersionName(context) + "; }";
		}
		return ua;
	}
	
	public static String getVersionName(Context context) {
		// Returned unchanged when the package lookup throws NameNotFoundException.
		String versionName = "1.0";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		return versionName;
	}

}
