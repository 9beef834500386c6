/*
 * Stand-in for the JPush push SDK entry point (cn.jpush.android.api.JPushInterface). Push is not
 * rebuilt: both calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
