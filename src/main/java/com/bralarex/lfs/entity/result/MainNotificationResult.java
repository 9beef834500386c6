/*
 * Extends BaseResult and carries a list of MainNotificationBeen in data; the setter stores the
 * given list reference, and data is null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.MainNotificationBeen;

import java.util.List;

public class MainNotificationResult extends BaseResult {

    List<MainNotificationBeen>data;

    public List<MainNotificationBeen> getData() {
        return data;
    }

    public void setData(List<MainNotificationBeen> data) {
        this.data = data;
    }
}
