/*
 * Extends BaseResult and carries one VersionBeen payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.VersionBeen;

public class VersionResult extends BaseResult {

    VersionBeen data;

    public VersionBeen getData() {
        return data;
    }

    public void setData(VersionBeen data) {
        this.data = data;
    }
}
