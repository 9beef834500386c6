/*
 * Plain holder for an income breakdown: four nested income objects plus three integer totals, each
 * exposed through a getter and setter with no validation or derivation.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.DescIncomeBeen;
import com.bralarex.lfs.entity.been.OtherIncomeBeen;
import com.bralarex.lfs.entity.been.ShareDescIncomeBeen;
import com.bralarex.lfs.entity.been.ShareIncomeBeen;

public class QxzIncomeBody {
    /**
     * The object-typed parts stay null when unset, so callers must null-check them before reading
     * their contents.
     */
    OtherIncomeBeen otherEarn;
    ShareDescIncomeBeen shareFromDesc;
    DescIncomeBeen descAward;
    /**
     * The int totals default to 0 when never set, so a missing value cannot be told apart from a
     * real zero.
     */
    int todayEarn;
    int balance;
    int withdraw;
    ShareIncomeBeen shareEarn;

    public OtherIncomeBeen getOtherEarn() {
        return otherEarn;
    }

    public void setOtherEarn(OtherIncomeBeen otherEarn) {
        this.otherEarn = otherEarn;
    }

    public ShareDescIncomeBeen getShareFromDesc() {
        return shareFromDesc;
    }

    public void setShareFromDesc(ShareDescIncomeBeen shareFromDesc) {
        this.shareFromDesc = shareFromDesc;
    }

    public DescIncomeBeen getDescAward() {
        return descAward;
    }

    public void setDescAward(DescIncomeBeen descAward) {
        this.descAward = descAward;
    }

    public int getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(int todayEarn) {
        this.todayEarn = todayEarn;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public ShareIncomeBeen getShareEarn() {
        return shareEarn;
    }

    /**
     * Setters assign directly; nothing keeps todayEarn, balance and withdraw consistent with each
     * other or with the nested objects.
     */
    public void setShareEarn(ShareIncomeBeen shareEarn) {
        this.shareEarn = shareEarn;
    }
}
