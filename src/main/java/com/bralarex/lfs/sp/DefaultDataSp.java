/*
 * Static accessors over the private "default_data" preferences file: a guide-seen flag that
 * defaults to false, and a single string of recorded notification uris that defaults to empty.
 * Writes use apply(), so they return at once and are saved in the background.
 */
package com.bralarex.lfs.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralarex.lfs.application.MyApplication;

/**
 * Local app state: whether the guide was seen, and the notification uris already shown
 * (joined with "、").
 */
public class DefaultDataSp {
    private static final String NAME = "default_data";
    private static final String KEY_GUIDE = "guide";
    private static final String KEY_RECORD_NOTIFICATION_URI = "record_notification_uri";

    /**
     * Fetched from the application instance on every call, so no activity context is needed.
     */
    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isGuide() {
        return getSp().getBoolean(KEY_GUIDE, false);
    }

    public static void setGuide(boolean guide) {
        getSp().edit().putBoolean(KEY_GUIDE, guide).apply();
    }

    /**
     * Returns the stored string as it is; splitting it and joining new uris is up to the caller.
     */
    public static String getRecordNotificationUri() {
        return getSp().getString(KEY_RECORD_NOTIFICATION_URI, "");
    }

    public static void setRecordNotificationUri(String uris) {
        getSp().edit().putString(KEY_RECORD_NOTIFICATION_URI, uris).apply();
    }
}
