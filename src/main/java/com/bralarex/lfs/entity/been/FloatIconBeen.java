package com.bralarex.lfs.entity.been;

/**
 * Float icon: icon is the image url; actionType 0 opens url in the browser, 1 in the app, others as ActionTypeUtil.
 */
public class FloatIconBeen {

    String icon;
    String url;
    int actionType;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
