/*
 * Extends BaseResult and carries one UserHomeBeen payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.UserHomeBeen;

public class UserHomeResult extends BaseResult {

    UserHomeBeen data;

    public UserHomeBeen getData() {
        return data;
    }

    public void setData(UserHomeBeen data) {
        this.data = data;
    }
}
