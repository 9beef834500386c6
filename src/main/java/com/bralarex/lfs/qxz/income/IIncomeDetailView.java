/*
 * Contract for the income screen, which receives the parsed earnings reply.
 */
package com.bralarex.lfs.qxz.income;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.QxzIncomeResult;

public interface IIncomeDetailView extends IBaseView {
    void showIncomeDetail(QxzIncomeResult result);
}
