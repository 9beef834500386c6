/*
 * Extends BaseResult with an int payload that defaults to 0.
 */
package com.bralarex.lfs.entity.result;

public class SignResult extends BaseResult {
    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
