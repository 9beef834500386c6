package com.bralarex.lfs.entity.been;

/**
 * One withdraw record; money in fen. key identifies it for re-withdraw.
 */
public class WithDrawRecordBeen {

    String key;
    int money;
    String time;
    // 0 审核中, 1 已到账, 2 失败 (can be withdrawn again)
    int status;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
