/*
 * Holds a flat set of user home values: phone, portrait, nick and code strings, the int figures
 * msgCount, coin, money, todayEarn, descDescCount and descCount, a recommandTips text and a
 * hasParent flag. Each is a plain field with a getter and setter, and none is computed from
 * another.
 */
package com.bralarex.lfs.entity.been;

public class UserHomeBeen {

    String phone;
    String portrait;
    String nick;
    String code;
    /**
     * The int fields default to 0, so an unset count reads the same as a real zero. Nothing bounds
     * them or keeps coin and money in step.
     */
    int msgCount;
    int coin;
    int money;
    int todayEarn;
    /**
     * descDescCount and descCount are separate values; neither setter touches the other.
     */
    int descDescCount;
    int descCount;
    String recommandTips;
    /**
     * Defaults to false until setHasParent runs, just as the String fields above default to null
     * until their setters run.
     */
    boolean hasParent;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDescDescCount() {
        return descDescCount;
    }

    public void setDescDescCount(int descDescCount) {
        this.descDescCount = descDescCount;
    }

    public int getDescCount() {
        return descCount;
    }

    public void setDescCount(int descCount) {
        this.descCount = descCount;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRecommandTips() {
        return recommandTips;
    }

    public void setRecommandTips(String recommandTips) {
        this.recommandTips = recommandTips;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public int getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(int todayEarn) {
        this.todayEarn = todayEarn;
    }
}
