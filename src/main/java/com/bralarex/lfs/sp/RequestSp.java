/*
 * Keeps the login token in the private "request_data" preferences file. getToken returns an empty
 * string when none was saved, and setToken writes with apply(), so the save finishes in the
 * background.
 */
package com.bralarex.lfs.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralarex.lfs.application.MyApplication;

/**
 * The login token, kept so a login lasts across restarts.
 */
public class RequestSp {
    private static final String NAME = "request_data";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return getSp().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        getSp().edit().putString(KEY_TOKEN, token).apply();
    }
}
