/*
 * Holds a flat snapshot of one user's data: the pid and uid strings, a sign-in title, icon and
 * target link, a ban tip, level and guide links, portrait, phone, nick and code, a hasParent flag,
 * int figures such as todayEarn, balance and withdraw, three count fields, three tip texts and a
 * notices list. Every member is a plain field behind a getter and setter. Nothing is derived or
 * checked here, so related figures stay consistent only if the code filling them keeps them so.
 */
package com.bralarex.lfs.entity.been;

import java.util.List;

public class QxzUserBeen {

    /**
     * pid and uid are kept as text, with no parsing or format check.
     */
    String pid;
    String uid;
    String signinTitle;
    String signinIconUrl;
    String signinTargetUrl;
    /**
     * String fields start null, so an absent banTip or other tip stays null rather than empty.
     */
    String banTip;
    String levelText;
    String levelUrl;
    String guideLink;
    String portrait;
    String phone;
    String nick;
    String code;
    /**
     * A freshly built instance reports false here, so callers cannot tell an unset value from a
     * real false.
     */
    boolean hasParent;
    /**
     * The int figures default to 0 and have no unit or range check; negative values are stored as
     * given.
     */
    int todayEarn;
    int balance;
    int withdraw;
    /**
     * descCount, descDescCount and validDescCount are three independent fields; no method relates
     * them to each other or to the notices list.
     */
    int descCount;
    int descDescCount;
    int validDescCount;
    String shareTips;
    String inviteTips;
    String withdrawTips;
    /**
     * Null until setNotices runs. The getter returns the same list object the setter received, so
     * callers share it and can modify it.
     */
    List<NoticeItemBeen> notices;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSigninTitle() {
        return signinTitle;
    }

    public void setSigninTitle(String signinTitle) {
        this.signinTitle = signinTitle;
    }

    public String getSigninIconUrl() {
        return signinIconUrl;
    }

    public void setSigninIconUrl(String signinIconUrl) {
        this.signinIconUrl = signinIconUrl;
    }

    public String getSigninTargetUrl() {
        return signinTargetUrl;
    }

    public void setSigninTargetUrl(String signinTargetUrl) {
        this.signinTargetUrl = signinTargetUrl;
    }

    public String getBanTip() {
        return banTip;
    }

    public void setBanTip(String banTip) {
        this.banTip = banTip;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getGuideLink() {
        return guideLink;
    }

    public void setGuideLink(String guideLink) {
        this.guideLink = guideLink;
    }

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

    public int getDescCount() {
        return descCount;
    }

    public void setDescCount(int descCount) {
        this.descCount = descCount;
    }

    public int getDescDescCount() {
        return descDescCount;
    }

    public void setDescDescCount(int descDescCount) {
        this.descDescCount = descDescCount;
    }

    public int getValidDescCount() {
        return validDescCount;
    }

    public void setValidDescCount(int validDescCount) {
        this.validDescCount = validDescCount;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public String getInviteTips() {
        return inviteTips;
    }

    public void setInviteTips(String inviteTips) {
        this.inviteTips = inviteTips;
    }

    public String getWithdrawTips() {
        return withdrawTips;
    }

    public void setWithdrawTips(String withdrawTips) {
        this.withdrawTips = withdrawTips;
    }

    public List<NoticeItemBeen> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeItemBeen> notices) {
        this.notices = notices;
    }
}
