/*
 * Stores a payment flag and an ad JSON string in a preference file of its own, apart from the
 * "config" file. Each instance opens that file once, in its constructor. Reads default to 0 and ""
 * when nothing was saved.
 */
package com.welnolor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnolor.app.app.CzgApplication;

/**
 * 设置成员变量
 */
public class SettingParameter {
    private final String PREFS_NAME = "com.juboy.fansapp.preferences.dbs";
    private SharedPreferences dbs;

    public SettingParameter(){
        dbs = CzgApplication.getInstance().getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 存储支付信息的成员变量
     * @param flag
     */
    public void setPayFlag(int flag){
        SharedPreferences.Editor editor = dbs.edit();
        editor.putInt("stay_file_flag", flag);
        // commit() writes to disk synchronously and blocks the calling thread until the save
        // finishes, unlike apply().
        editor.commit();
    }

    /**
     * 获取支付信息的成员变量
     * @return
     */
    public int getPayFlag(){
        int value = dbs.getInt("stay_file_flag", 0);
        return value;
    }

    /**
     * 存储广告信息
     * @param json
     */
    public void setAdString(String json){
        SharedPreferences.Editor editor = dbs.edit();
        editor.putString("ad", json);
        editor.commit();
    }

    /**
     * 获取广告信息
     * @return
     */
    public String getAdString(){
        String value = dbs.getString("ad", "");
        return value;
    }




}
