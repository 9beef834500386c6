/*
 * Callbacks through which a view receives the withdrawal history and the result of resubmitting a
 * failed withdrawal.
 */
package com.bralarex.lfs.me.withdrawrecord;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.BaseResult;
import com.bralarex.lfs.entity.result.WithDrawRecordResult;

public interface IWithDrawRecordView extends IBaseView {
    void showWithDrawRecord(WithDrawRecordResult result);

    void showReWithDrawResult(BaseResult result);
}
