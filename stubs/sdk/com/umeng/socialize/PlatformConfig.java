/*
 * Stand-in for UMeng's share platform keys (com.umeng.socialize.PlatformConfig). Only the members
 * the app calls; they keep nothing.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
