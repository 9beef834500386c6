/*
 * Groups a list of DescIncomeItemBeen entries with level text and link strings and four int
 * figures. Nothing is computed here, so total, descCount and validDescCount hold whatever a caller
 * sets, and nothing checks them against the items list.
 */
package com.bralarex.lfs.entity.been;

import java.util.List;

public class DescIncomeBeen {

    /**
     * Stored and returned by reference: setItems keeps the caller's list and getItems hands back
     * that same list, so edits made through either side show on the other. It is null until set.
     */
    List<DescIncomeItemBeen> items;
    String levelText;
    String levelUrl;
    int awardPerValid;
    int total;
    int descCount;
    int validDescCount;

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

    public int getAwardPerValid() {
        return awardPerValid;
    }

    public void setAwardPerValid(int awardPerValid) {
        this.awardPerValid = awardPerValid;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDescCount() {
        return descCount;
    }

    public void setDescCount(int descCount) {
        this.descCount = descCount;
    }

    public int getValidDescCount() {
        return validDescCount;
    }

    public void setValidDescCount(int validDescCount) {
        this.validDescCount = validDescCount;
    }

    public List<DescIncomeItemBeen> getItems() {
        return items;
    }

    public void setItems(List<DescIncomeItemBeen> items) {
        this.items = items;
    }
}
