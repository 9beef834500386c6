/*
 * Extends BaseResult and carries one QxzUserBeen payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.QxzUserBeen;

public class QxzUserResult extends BaseResult {
    QxzUserBeen data;

    public QxzUserBeen getData() {
        return data;
    }

    public void setData(QxzUserBeen data) {
        this.data = data;
    }
}
