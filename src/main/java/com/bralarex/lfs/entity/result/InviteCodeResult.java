/*
 * Extends BaseResult and carries its payload as a plain String in data.
 */
package com.bralarex.lfs.entity.result;

public class InviteCodeResult extends BaseResult {

    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
