/*
 * Extends BaseResult and nests a SignDayBody under data.
 */
package com.bralarex.lfs.entity.result;

public class SignDayResult extends BaseResult {

    SignDayBody data;

    public SignDayBody getData() {
        return data;
    }

    public void setData(SignDayBody data) {
        this.data = data;
    }
}
