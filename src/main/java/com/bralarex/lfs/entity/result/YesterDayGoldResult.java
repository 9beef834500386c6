/*
 * Extends BaseResult with an int payload, 0 when never set.
 */
package com.bralarex.lfs.entity.result;

public class YesterDayGoldResult extends BaseResult {

    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
