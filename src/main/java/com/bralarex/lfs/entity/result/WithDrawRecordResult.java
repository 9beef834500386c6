/*
 * Extends BaseResult and carries a list of WithDrawRecordBeen in data; the setter stores the given
 * list reference.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.WithDrawRecordBeen;

import java.util.List;

public class WithDrawRecordResult extends BaseResult {

    List<WithDrawRecordBeen>data;

    public List<WithDrawRecordBeen> getData() {
        return data;
    }

    public void setData(List<WithDrawRecordBeen> data) {
        this.data = data;
    }
}
