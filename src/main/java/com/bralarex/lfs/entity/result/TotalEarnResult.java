/*
 * Extends BaseResult with an int payload, 0 until set.
 */
package com.bralarex.lfs.entity.result;

public class TotalEarnResult extends BaseResult {

    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
