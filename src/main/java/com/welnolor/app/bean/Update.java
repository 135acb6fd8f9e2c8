package com.welnolor.app.bean;

import java.io.Serializable;

/**
 * App update info; autoup "1" is a forced update.
 */
public class Update implements Serializable {
    private String version_code;
    private String version_name;
    private String title;
    private String text;
    private String autoup;
    private String android_url;
    private String android_md5code;

    public String getVersion_code() {
        return version_code;
    }

    /**
     * The numeric value of a version code string, or -1 when it is not a number.
     */
    public int getVersioncode(String versionCode) {
        // Reads only its argument, not version_code. Catching RuntimeException covers a null
        // argument as well as bad text: " 12 " gives 12, while "1.2", "" and "99999999999"
        // (overflow) give -1.
        try {
            return Integer.parseInt(versionCode.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAutoup() {
        return autoup;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getAndroid_md5code() {
        return android_md5code;
    }
}
