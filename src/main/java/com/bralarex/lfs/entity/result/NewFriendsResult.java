/*
 * Extends BaseResult and carries a list of NewFriendBeen in data; the setter keeps the caller's
 * list reference.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.NewFriendBeen;

import java.util.List;

public class NewFriendsResult extends BaseResult {

    List<NewFriendBeen>data;

    public List<NewFriendBeen> getData() {
        return data;
    }

    public void setData(List<NewFriendBeen> data) {
        this.data = data;
    }
}
