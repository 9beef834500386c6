/*
 * Extends BaseResult and carries one StartADBody payload in data.
 */
package com.bralarex.lfs.entity.result;

public class StartADResult extends BaseResult {
    StartADBody data;

    public StartADBody getData() {
        return data;
    }

    public void setData(StartADBody data) {
        this.data = data;
    }
}
