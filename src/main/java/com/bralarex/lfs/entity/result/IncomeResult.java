/*
 * Extends BaseResult and carries one IncomeBody payload in data.
 */
package com.bralarex.lfs.entity.result;

public class IncomeResult extends BaseResult {
    IncomeBody data;

    public IncomeBody getData() {
        return data;
    }

    public void setData(IncomeBody data) {
        this.data = data;
    }
}
