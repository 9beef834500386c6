/*
 * Plain holder for one entry of ADBody's ad list, with a getter and setter for each field. Nothing
 * here checks that images fits the type; the array holds however many urls were set.
 */
package com.bralarex.lfs.entity.been;

/**
 * One configured ad. type 0 is the video-style item, 1 three images, any other one image.
 */
public class ADInfoBeen {

    int type;
    String title;
    String link;
    String uri;
    /**
     * Not defaulted to an empty array, so it is null until set.
     */
    String[] images;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }
}
