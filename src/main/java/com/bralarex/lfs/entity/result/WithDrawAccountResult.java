/*
 * Extends BaseResult and carries one WithDrawAccountBeen payload in data, null until set.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.WithDrawAccountBeen;

public class WithDrawAccountResult extends BaseResult {

    WithDrawAccountBeen data;

    public WithDrawAccountBeen getData() {
        return data;
    }

    public void setData(WithDrawAccountBeen data) {
        this.data = data;
    }
}
