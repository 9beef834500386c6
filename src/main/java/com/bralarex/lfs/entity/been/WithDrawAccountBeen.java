/*
 * Two independent bindings, so either account, both or neither may be set.
 */
package com.bralarex.lfs.entity.been;

/**
 * Bound withdraw accounts; an empty value means not bound.
 */
public class WithDrawAccountBeen {

    String aliAccount;
    String wechatOpenid;

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public String getWechatOpenid() {
        return wechatOpenid;
    }

    public void setWechatOpenid(String wechatOpenid) {
        this.wechatOpenid = wechatOpenid;
    }
}
