/*
 * Extends BaseResult and carries a String payload in data.
 */
package com.bralarex.lfs.entity.result;

public class UploadPortraitResult extends BaseResult{
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
