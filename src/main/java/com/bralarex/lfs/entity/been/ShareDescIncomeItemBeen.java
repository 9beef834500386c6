package com.bralarex.lfs.entity.been;

/**
 * One income line: what it was for, money in fen and when.
 */
public class ShareDescIncomeItemBeen {

    String title;
    int money;
    String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
