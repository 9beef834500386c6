/*
 * Plain holder for share content, with a getter and setter per field; the values are kept exactly
 * as set.
 */
package com.bralarex.lfs.entity.been;

/**
 * What a share shows in WeChat: title, abstract, link and image url.
 */
public class ShareBeen {

    String title;
    String abs;
    String link;
    String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
