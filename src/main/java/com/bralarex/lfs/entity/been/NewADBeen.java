/*
 * Wraps a NewADData payload with a type string and two int counters.
 */
package com.bralarex.lfs.entity.been;

public class NewADBeen {

    String type;
    /**
     * Null until setData is called; the object is kept by reference, not copied.
     */
    NewADData data;
    /**
     * commentCounts and sourceType default to 0. This int sourceType is separate from the String
     * sourceType held in NewADData.
     */
    int commentCounts=0;
    int sourceType=0;
    public int getCommentCounts() {
        return commentCounts;
    }

    public void setCommentCounts(int commentCounts) {
        this.commentCounts = commentCounts;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NewADData getData() {
        return data;
    }

    public void setData(NewADData data) {
        this.data = data;
    }


}
