/*
 * Produces a device identifier and reads a channel suffix from the installed APK. getDeviceId
 * tries the telephony device id, then ANDROID_ID, then InstallationId. It moves on when the
 * telephony id is empty or one repeated character, when ANDROID_ID is empty or equals a fixed
 * excluded value, or when anything throws. findApkEntrySuffix scans the APK's zip entries for a
 * name containing a key and returns the text after that name's first underscore.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welnolor.app.utils.DebugUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceUtil {
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (TextUtils.isEmpty(imei) || isRepeatedChars(imei)) {

                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
                    return InstallationId.getInstallationId(context);
                } else {
                    return androidId;
                }

            } else {
                return imei;
            }
        } catch (Exception e) {
            // Covers failures of the telephony call, such as a SecurityException when the
            // phone-state permission is missing.
            return InstallationId.getInstallationId(context);
        }
    }

    /**
     * Null or empty counts as repeated; "0000" gives true and "0010" gives false.
     */
    public static boolean isRepeatedChars(String in) {
        if (TextUtils.isEmpty(in)) {
            return true;
        }
        boolean isRepeatedChars = true;
        char ch = in.charAt(0);
        for (int i = 0; i < in.length(); i++) {
            if (ch != in.charAt(i)) {
                isRepeatedChars = false;
                break;
            }
        }
        return isRepeatedChars;
    }

    /**
     * Returns exactly what findApkEntrySuffix returns for the same key.
     */
    public static String getApkChannel(Context context, String keyStr) {
        String apkFilePath = findApkEntrySuffix(context, keyStr);

        return apkFilePath;
    }

    public static String findApkEntrySuffix(Context context, String keyStr) {

        String apkFilePath = "";
        String channel = "";
        ZipFile zipFile = null;
        try {
            apkFilePath = context.getApplicationInfo().sourceDir;
            zipFile = new ZipFile(apkFilePath);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Scanning continues after a match, so the last matching entry wins.
                if (entryName.contains(keyStr)) {
                    channel = entryName;
                    DebugUtil.debug("arg0", "-------------------------->PrefixFileName：" + entryName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // With key "channel", an entry "META-INF/channel_abc" gives "abc", and no match gives "0".
        // A matching name without an underscore is returned whole, because indexOf yields -1.
        return channel.contains(keyStr) ? channel.substring(channel.indexOf("_") + 1, channel.length()) : "0";
    }
}
