/*
 * Stand-in for UMeng's share SDK entry point (com.umeng.socialize.UMShareAPI), which no registry
 * here serves. Only the member the app calls; it does nothing.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }
}
