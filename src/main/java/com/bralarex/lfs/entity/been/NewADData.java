/*
 * Carries the fields of one feed item: text, image links, owner and category data, plus flags and
 * counters. Most primitive fields get a fixed default at construction, so a new instance is
 * already filled in, except for the strings, lists and nested objects that start null. Values pass
 * in and out only through getter and setter pairs, with no checks. The id property is the
 * exception: it is backed by a static field, so every instance shares one value.
 */
package com.bralarex.lfs.entity.been;

import java.util.List;

public class NewADData {

    int authorized = 0;
    String bigPicUrl;
    String author;
    /**
     * clusterNo and ownerId start non-null, while the other String fields start null, so callers
     * reading those other fields must handle null.
     */
    String clusterNo = "aaaa";
    boolean disableLazyLoad = true;
    /**
     * Captured from System.currentTimeMillis() when the instance is created, so objects built at
     * different moments differ here until setFixedClusterTime overwrites the value.
     */
    long fixedClusterTime = System.currentTimeMillis();
    int hasGif = 0;
    /**
     * Static, so it belongs to the class rather than to an instance. getId on any object returns
     * the last value passed to setId by any object, and it starts at a fixed literal.
     */
    public static String id = "xtoutiaonewadid";
    /**
     * imageList and images are two separate holders; setting one neither fills nor clears the
     * other.
     */
    List<String> imageList;
    String expressInfo;
    int sourceImageSize;
    int innerSource = 0;
    /**
     * The field is named isBigImg, but its accessors are isBigImg and setBigImg, so JavaBean-based
     * tools see the property as bigImg.
     */
    boolean isBigImg = false;
    boolean newVideoChannel = false;
    String ownerId = "";
    int ownerType = 0;
    int rt = 0;
    long rts = 0;
    String source;
    String sourceType;
    String sourceUrl;
    int status = 3;
    String title;
    String updateTime;
    /**
     * catInfo and strategyInfo start null and are held by reference.
     */
    NewADCatInfo catInfo;
    NewADStrategyInfo strategyInfo;

    String[] images;

    /**
     * Returns the stored array itself, so changing an element through it changes this object's
     * images.
     */
    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAuthorized() {
        return authorized;
    }

    public void setAuthorized(int authorized) {
        this.authorized = authorized;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public String getClusterNo() {
        return clusterNo;
    }

    public void setClusterNo(String clusterNo) {
        this.clusterNo = clusterNo;
    }

    public boolean isDisableLazyLoad() {
        return disableLazyLoad;
    }

    public void setDisableLazyLoad(boolean disableLazyLoad) {
        this.disableLazyLoad = disableLazyLoad;
    }

    public long getFixedClusterTime() {
        return fixedClusterTime;
    }

    public void setFixedClusterTime(long fixedClusterTime) {
        this.fixedClusterTime = fixedClusterTime;
    }

    public int getHasGif() {
        return hasGif;
    }

    public void setHasGif(int hasGif) {
        this.hasGif = hasGif;
    }

    public String getId() {
        return id;
    }

    /**
     * Writes the static field through the class name, so the change is seen by all NewADData
     * instances, not just this one.
     */
    public void setId(String id) {
        NewADData.id = id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getExpressInfo() {
        return expressInfo;
    }

    public void setExpressInfo(String expressInfo) {
        this.expressInfo = expressInfo;
    }

    public int getInnerSource() {
        return innerSource;
    }

    public void setInnerSource(int innerSource) {
        this.innerSource = innerSource;
    }

    public boolean isBigImg() {
        return isBigImg;
    }

    public void setBigImg(boolean bigImg) {
        isBigImg = bigImg;
    }

    public boolean isNewVideoChannel() {
        return newVideoChannel;
    }

    public void setNewVideoChannel(boolean newVideoChannel) {
        this.newVideoChannel = newVideoChannel;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public long getRts() {
        return rts;
    }

    public void setRts(long rts) {
        this.rts = rts;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getSourceImageSize() {
        return sourceImageSize;
    }

    public void setSourceImageSize(int sourceImageSize) {
        this.sourceImageSize = sourceImageSize;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public NewADCatInfo getCatInfo() {
        return catInfo;
    }

    public void setCatInfo(NewADCatInfo catInfo) {
        this.catInfo = catInfo;
    }

    public NewADStrategyInfo getStrategyInfo() {
        return strategyInfo;
    }

    public void setStrategyInfo(NewADStrategyInfo strategyInfo) {
        this.strategyInfo = strategyInfo;
    }


}
