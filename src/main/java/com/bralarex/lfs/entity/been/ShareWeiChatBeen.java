package com.bralarex.lfs.entity.been;

/**
 * A WeChat app id to share through, with the package name reported for it.
 */
public class ShareWeiChatBeen {

    String appId;
    String packageName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
