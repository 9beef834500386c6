/*
 * Plain holder for one apprentice row. All five values are strings, so nothing is parsed or
 * formatted here.
 */
package com.bralarex.lfs.entity.been;

/**
 * One apprentice row. status is the text shown (e.g. 尚未提现); money is already in yuan.
 */
public class DescInfoItemBeen {

    String portrait;
    String phone;
    String status;
    String time;
    /**
     * Unlike the fen integers of DescIncomeItemBeen, this is kept as text, so it needs no division
     * by 100 before it is shown.
     */
    String money;

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
