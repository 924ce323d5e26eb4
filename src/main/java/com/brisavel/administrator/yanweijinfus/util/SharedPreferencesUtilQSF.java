/*
 * Reads, writes and removes string values in the private user_info preferences file, which holds
 * the logged-in user's data.
 */
package com.brisavel.administrator.yanweijinfus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存登录用户信息的 SharedPreferences 工具
 */
public class SharedPreferencesUtilQSF {

    private static final String FILE_NAME = "user_info";

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Values are read only as strings: the default goes through String.valueOf, so a default
        // of 0 comes back as "0", and the Object returned is a String.
        return sp.getString(key, String.valueOf(defaultObject));
    }

    public static void setStringParam(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // getParam at once.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void clearData(Context context, String key, Object defaultObject) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
