/*
 * Holds four independent strings, qqNumber, qqLink, qqTips and qqKeyAndroid, each null until its
 * setter runs.
 */
package com.bralarex.lfs.entity.been;

public class ServiceQQBeen {
    /**
     * qqNumber is a String, not a number type, so leading zeros or other text are kept unchanged
     * and no range applies.
     */
    String qqNumber;
    String qqLink;
    String qqTips;
    String qqKeyAndroid;

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getQqLink() {
        return qqLink;
    }

    public void setQqLink(String qqLink) {
        this.qqLink = qqLink;
    }

    public String getQqTips() {
        return qqTips;
    }

    public void setQqTips(String qqTips) {
        this.qqTips = qqTips;
    }

    public String getQqKeyAndroid() {
        return qqKeyAndroid;
    }

    public void setQqKeyAndroid(String qqKeyAndroid) {
        this.qqKeyAndroid = qqKeyAndroid;
    }
}
