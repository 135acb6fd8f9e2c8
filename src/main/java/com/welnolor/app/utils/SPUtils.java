/*
 * Reads and writes single values and string lists in the app's private preference file "config".
 * The file is reached through the application instance, so callers need no Context. Writes use
 * apply(), which updates memory at once and saves to disk in the background. A list is spread over
 * a count key and one key per index.
 */
package com.welnolor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnolor.app.app.CzgApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Android SharedPreferences工具
 */
public class SPUtils {

    private static final String CONFIG ="config";

    /**
     * The file is opened by name on each call, and MODE_PRIVATE keeps it readable only by this
     * app.
     */
    private static SharedPreferences getSharedPreference(String name ){
        return CzgApplication.getInstance().getSharedPreferences(name,
                Context.MODE_PRIVATE);
    }

    /**
     * String
     * @param key
     * @param value
     */
    public static void putString(String key, String value) {
        getSharedPreference(CONFIG).edit().putString(key, value).apply();
    }
    public static String getString(String key, String defValue) {
        return getSharedPreference(CONFIG).getString(key, defValue);
    }


    /**
     * boolean
     * @param key
     * @param value
     */
    public static void putBoolean(String key, Boolean value) {
        getSharedPreference(CONFIG).edit().putBoolean(key, value).apply();
    }
    /**
     * defValue is unboxed, so passing null throws instead of returning a default.
     */
    public static boolean getBoolean(String key, Boolean defValue) {
        return getSharedPreference(CONFIG).getBoolean(key, defValue);
    }


    /**
     * int
     * @param key
     * @param value
     */
    public static void putInt(String key, int value) {
        getSharedPreference(CONFIG).edit().putInt(key, value).apply();
    }
    public static int getInt(String key, int defValue) {
        return getSharedPreference(CONFIG).getInt(key, defValue);
    }

    /**
     * float
     * @param name
     * @param key
     * @param value
     */
    public static void putFloat(String name, String key,float value){
        getSharedPreference(name).edit().putFloat(key,value).apply();
    }

    public static float getFloat(String key, Float defValue) {
        return getSharedPreference(CONFIG).getFloat(key, defValue);
    }

    /**
     * long
     * @param key
     * @param value
     */
    public static void putLong(String key, long value) {
        getSharedPreference(CONFIG).edit().putLong(key, value).apply();
    }
    public static long getLong(String key, long defValue) {
        return getSharedPreference(CONFIG).getLong(key, defValue);
    }


    /**
     * Reads the count stored at tag+"size", then the entries tag+0 up to tag+(count-1). With no
     * count stored it returns an empty list, and a missing entry comes back as null.
     */
    public static List<String> getStrListValue(String tag) {
        List<String> mGuideLists=new ArrayList<String>();
        int mSize = getInt(tag+"size", 0);
        for(int i=0;i<mSize;i++) {
            mGuideLists.add(getString(tag+i, null));
        }
        return mGuideLists;
    }

    public static void putStrListValue(String tag, List<String> values) {
        if(null==values){
            return;
        }
        // Clearing first removes the old index keys. For example, saving ["a"] over ["a","b","c"]
        // under tag "h" leaves hsize=1 and h0="a", with no h1 or h2 left behind. A null list
        // returns before this step and keeps the stored list.
        removeStrList(tag);
        int mSize = values.size();
        putInt(tag+"size", mSize);
        for(int i=0;i<mSize;i++) {
            putString(tag+i, values.get(i));
        }
    }

    public static void removeStrList(String tag){
        int mSize = getInt(tag+"size", 0);
        // A zero count means no list was stored, so there are no index keys to remove.
        if(0==mSize){
            return;
        }
        remove(tag+"size");
        for(int i=0;i<mSize;i++){
            remove(tag+i);
        }
    }

    public static void remove(String key) {
        getSharedPreference(CONFIG).edit().remove(key).apply();
    }
}
