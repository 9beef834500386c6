/*
 * Groups int total and todayEarn figures with a list of ShareIncomeItemBeen entries. total is not
 * computed from the items.
 */
package com.bralarex.lfs.entity.been;

import java.util.List;

public class ShareIncomeBeen {

    int total;
    int todayEarn;
    /**
     * Held by reference and null until setItems runs.
     */
    List<ShareIncomeItemBeen> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(int todayEarn) {
        this.todayEarn = todayEarn;
    }

    public List<ShareIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<ShareIncomeItemBeen> items) {
        this.items = items;
    }

}
