/*
 * Extends BaseResult and carries a single ShareBeen payload in data.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ShareBeen;

public class ShareResult extends BaseResult {

    ShareBeen data;

    public ShareBeen getData() {
        return data;
    }

    public void setData(ShareBeen data) {
        this.data = data;
    }
}
