/*
 * Callbacks through which a view receives the payout-account lookup result and the outcome of
 * binding an Alipay account.
 */
package com.bralarex.lfs.me.income;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.WithDrawAccountResult;

public interface IWithDrawAccountView extends IBaseView {
    void showWithDrawAccountResult(WithDrawAccountResult result);

    void showSetAliPayResult(BaseResult result);
}
