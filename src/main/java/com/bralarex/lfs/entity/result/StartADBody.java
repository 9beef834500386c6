package com.bralarex.lfs.entity.result;

/**
 * Start-up ad: imageUrl is shown; actionType 0 opens url in the browser, 1 in the app.
 */
public class StartADBody {

    String imageUrl;
    String url;
    int actionType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
