/*
 * Extends BaseResult and carries one ShareArticleBeen payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ShareArticleBeen;

public class ShareArticleResult extends BaseResult {

    ShareArticleBeen data;

    public ShareArticleBeen getData() {
        return data;
    }

    public void setData(ShareArticleBeen data) {
        this.data = data;
    }
}
