/*
 * Contract for a screen that is handed one parsed DescInfoResult reply.
 */
package com.bralarex.lfs.qxz.desc;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.DescInfoResult;

public interface IDescInfoView extends IBaseView {
    void showDescInfo(DescInfoResult result);
}
