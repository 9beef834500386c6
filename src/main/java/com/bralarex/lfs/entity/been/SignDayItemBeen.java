/*
 * Pairs an int coin value with a valid flag. They default to 0 and false and are never computed
 * here.
 */
package com.bralarex.lfs.entity.been;

public class SignDayItemBeen {
    int coin;
    boolean valid;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
