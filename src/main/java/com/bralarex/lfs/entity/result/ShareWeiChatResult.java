/*
 * Extends BaseResult and carries a list of ShareWeiChatBeen in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ShareWeiChatBeen;

import java.util.List;

public class ShareWeiChatResult extends BaseResult {
    List<ShareWeiChatBeen>data;

    public List<ShareWeiChatBeen> getData() {
        return data;
    }

    public void setData(List<ShareWeiChatBeen> data) {
        this.data = data;
    }
}
