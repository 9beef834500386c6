/*
 * Plain holder for one notice line, with a getter and setter per field.
 */
package com.bralarex.lfs.entity.been;

/**
 * One notice line with its time; actionType and link are dispatched by ActionTypeUtil.
 */
public class NoticeItemBeen {

    String title;
    String time;
    String link;
    /**
     * Defaults to 0 when never set, which selects the same action as an explicit 0.
     */
    int actionType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
