package com.bralarex.lfs.qxz.desc;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.DescIncomeResult;
import com.bralarex.lfs.entity.result.ShareResult;

public interface IDescDetailView extends IBaseView {
    void showDescDetailView(DescIncomeResult result);

    /**
     * type is the share type the request was sent with.
     */
    void getShareInfo(int type, ShareResult result);
}
