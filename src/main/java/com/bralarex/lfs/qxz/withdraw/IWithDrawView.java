/*
 * Lets the withdrawal presenter hand the server's reply back to its screen.
 */
package com.bralarex.lfs.qxz.withdraw;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.BaseResult;

public interface IWithDrawView extends IBaseView {
    void showWithDrawResult(BaseResult result);
}
