/*
 * Extends BaseResult and carries one RegisterBody payload in data.
 */
package com.bralarex.lfs.entity.result;

public class RegisterResult extends BaseResult {
    RegisterBody data;

    public RegisterBody getData() {
        return data;
    }

    public void setData(RegisterBody data) {
        this.data = data;
    }
}
