/*
 * Extends BaseResult with a String payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

public class LogVisitResult extends BaseResult {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
