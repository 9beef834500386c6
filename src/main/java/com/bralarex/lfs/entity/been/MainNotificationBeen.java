/*
 * Plain holder for one notification dialog, with a getter and setter per field.
 */
package com.bralarex.lfs.entity.been;

/**
 * One notification dialog. showType 0 shows it only once per uri; other types every time.
 */
public class MainNotificationBeen {

    /**
     * The key that the once-only rule for showType 0 is tracked by.
     */
    String uri;
    String title;
    String content;
    /**
     * An int that defaults to 0, so a notification whose type was never set is treated as
     * once-only.
     */
    int showType;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
