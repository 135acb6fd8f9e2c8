/*
 * Gathers identifiers for the running install: a channel string taken from an entry name inside
 * the app's own APK, a device ID with layered fallbacks, an invite value parsed from clipboard
 * text, and the WebView user-agent. getInvite_uid only forwards to getChannel, so both follow the
 * same APK-scan rule. The channel, clipboard and invite lookups return the string "0" when nothing
 * is found.
 */
package com.welnolor.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.util.InstallationId;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    /**
     * Opens the installed APK at sourceDir as a zip and checks every entry name for the substring
     * Channel. It keeps the last match and returns the text after that name's first underscore.
     * Example: a match named "META-INF/abc_123" gives "123". A matching name with no underscore is
     * returned whole, because indexOf gives -1 and -1 + 1 is 0.
     */
    public static String getChannel(Context context, String Channel) {
        ZipFile zipfile = null;
        String PrefixFileName = "";
        try {
            String sourceDir = context.getApplicationInfo().sourceDir;
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            // the last matching entry in the APK wins
            while (entries.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) entries.nextElement();
                String name = ze.getName();
                if (name.contains(Channel)) {
                    PrefixFileName = ze.getName();
                    Log.i("arg0", "-------------------------->PrefixFileName：" + PrefixFileName);
                }
            }
        } catch (IOException e) {
            // A failure to open or read the APK is only printed, so the method falls through to
            // the "0" result.
            e.printStackTrace();
        } finally {
            // The zip file is closed in finally so the handle is released even when reading
            // throws.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // PrefixFileName is still its empty start value unless the scan recorded a match, which
        // makes this the found / not-found switch.
        if (PrefixFileName.contains(Channel)) {
            String channel = PrefixFileName.substring(PrefixFileName.indexOf("_") + 1, PrefixFileName.length());
            return channel;
        } else {
            return "0";
        }
    }

    /**
     * Falls back from the telephony device ID to ANDROID_ID to InstallationId, so a value is
     * always returned even when a lookup throws.
     */
    public static String getDeviceID(Context context) {
        String deviceID = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceID = tm.getDeviceId();
            // A telephony ID that is empty or built from one repeated character, such as
            // "000000000000000", is rejected and the ANDROID_ID fallback is tried.
            if (TextUtils.isEmpty(deviceID) || equalStr(deviceID)) {
                deviceID = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // An empty ANDROID_ID, or one equal to this literal, is treated as unusable and
                // replaced by the installation ID.
                if (TextUtils.isEmpty(deviceID) || "9774d56d682e549c".equals(deviceID)) {
                    deviceID = InstallationId.getInstallationId(context);
                }
            }
        } catch (Exception e) {
            // Any exception in the lookups above, for example from a missing telephony service or
            // a denied permission, skips straight to the installation ID.
            deviceID = InstallationId.getInstallationId(context);
        }
        return deviceID;
    }

    /**
     * Returns true for an empty string or when every character equals the first one. Example:
     * "aaaa" gives true, while "aaab" gives false when index 3 is reached.
     */
    public static boolean equalStr(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) return true;
        int firstChar = deviceID.charAt(0);
        for (int i = 0; i < deviceID.length(); i++) {
            if (firstChar != deviceID.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads only the first item of the primary clip. It returns everything after the first "qd:"
     * marker, so "join qd:42" gives "42". It returns "0" when there is no clip, the item has no
     * text, or the marker is absent.
     */
    public static String getClip(Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (!cm.hasPrimaryClip()) {
            return "0";
        }
        ClipData clipData = cm.getPrimaryClip();
        ClipData.Item item = clipData.getItemAt(0);
        if (item.getText() == null) {
            return "0";
        }
        String clip = item.getText().toString();
        String invite_uid = "0";
        if (clip.contains("qd:")) {
            invite_uid = clip.substring(clip.indexOf("qd:") + 3);
        }
        return invite_uid;
    }

    /**
     * The clip argument is used as the substring searched for in APK entry names, not as clipboard
     * text, so the result follows getChannel's rules, including "0" when nothing matches.
     */
    public static String getInvite_uid(Context context, String clip) {
        String invite_uid = "";
        invite_uid = getChannel(context, clip);
        return invite_uid;
    }

    /**
     * Builds a throwaway WebView only to read its default user-agent, with surrounding whitespace
     * trimmed. Creating a WebView has to happen on the UI thread.
     */
    public static String getUA(Context context) {
        WebView webView = new WebView(context);
        webView.layout(0, 0, 0, 0);
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString().trim();
        return ua;
    }
}
