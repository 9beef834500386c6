/*
 * Extends BaseResult and carries one UserBeen payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.UserBeen;

public class UserInfoResult extends BaseResult{

    UserBeen data;

    public UserBeen getData() {
        return data;
    }

    public void setData(UserBeen data) {
        this.data = data;
    }
}
