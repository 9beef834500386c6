/*
 * Groups total and todayEarn with a list of ShareDescIncomeItemBeen entries.
 */
package com.bralarex.lfs.entity.been;

import java.util.List;

public class ShareDescIncomeBeen {

    /**
     * Unlike in ShareIncomeBeen, total and todayEarn are Strings here, so a reader that needs
     * numbers must parse them.
     */
    String total;
    String todayEarn;
    List<ShareDescIncomeItemBeen> items;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(String todayEarn) {
        this.todayEarn = todayEarn;
    }

    public List<ShareDescIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<ShareDescIncomeItemBeen> items) {
        this.items = items;
    }

}
