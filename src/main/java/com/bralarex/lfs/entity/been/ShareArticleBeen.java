/*
 * Share content for an article, held the same way as ShareBeen, but with a thumb instead of an
 * image and an added share id.
 */
package com.bralarex.lfs.entity.been;

/**
 * What a shared article shows in WeChat: title, abstract, link, thumb image and the share id.
 */
public class ShareArticleBeen {

    String title;
    String abs;
    String link;
    String thumb;
    /**
     * Carried with the content so the share can be matched to its article.
     */
    String umId;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUmId() {
        return umId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }
}
