/*
 * Extends BaseResult and carries one NoticeBody payload in data.
 */
package com.bralarex.lfs.entity.result;

public class NoticeResult extends BaseResult {
    NoticeBody data;

    public NoticeBody getData() {
        return data;
    }

    public void setData(NoticeBody data) {
        this.data = data;
    }
}
