/*
 * Extends BaseResult and nests a whole QxzIncomeBody under data.
 */
package com.bralarex.lfs.entity.result;

public class QxzIncomeResult extends BaseResult {

    QxzIncomeBody data;

    public QxzIncomeBody getData() {
        return data;
    }

    public void setData(QxzIncomeBody data) {
        this.data = data;
    }
}
