/*
 * Two counters in fen; for example, a total of 1234 is 12.34 yuan.
 */
package com.bralarex.lfs.entity.been;

/**
 * Income from other sources, in fen.
 */
public class OtherIncomeBeen {

    int total;
    int todayEarn;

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
}
