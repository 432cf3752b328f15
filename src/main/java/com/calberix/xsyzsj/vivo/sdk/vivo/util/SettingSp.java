package com.calberix.xsyzsj.vivo.sdk.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberix.xsyzsj.vivo.sdk.vivo.App;

/**
 * The app's settings, kept in the App's SharedPreferences. An unset key gives the caller's default.
 */
public class SettingSp {
    private static SettingSp _my = new SettingSp();
    public static SettingSp getInstance(){
        return _my;
    }

    private SharedPreferences sp(){
        return App.getInstance().getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String def){
        return sp().getString(key, def);
    }

    public int getInt(String key, int def){
        return sp().getInt(key, def);
    }
}
