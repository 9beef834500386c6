/*
 * Groups fourteen values behind plain getter and setter pairs and is carried as the data of
 * DescIncomeResult: nine int fields, four Strings and a list of Strings. No setter validates or
 * derives anything, so each getter returns exactly what was last set, and no field is computed
 * from another.
 */
package com.bralarex.lfs.entity.result;

import java.util.List;

public class DescIncomeBody
{
    /**
     * levelText and levelUrl start null, like every reference field here.
     */
    String levelText;
    String levelUrl;
    /**
     * The nine ints from here to todayDesc all start at 0; none is tied to another in code, so for
     * example validDescCount is not kept at or below descCount.
     */
    int awardPerValid;
    int totalEarn;
    int descCount;
    int descDescCount;
    int validDescCount;
    int descAward;
    int fromDesc;
    int fromDescDesc;
    int todayDesc;
    /**
     * code and qrcodeContent are independent Strings; the class does not derive one from the
     * other.
     */
    String code;
    String qrcodeContent;
    /**
     * Stored by reference, so changes to the list passed to setDocs show through getDocs.
     */
    List<String> docs;

    public String getLevelText()
    {
        return levelText;
    }

    public void setLevelText(String levelText)
    {
        this.levelText = levelText;
    }

    public String getLevelUrl()
    {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl)
    {
        this.levelUrl = levelUrl;
    }

    public int getAwardPerValid()
    {
        return awardPerValid;
    }

    public void setAwardPerValid(int awardPerValid)
    {
        this.awardPerValid = awardPerValid;
    }

    public int getTotalEarn()
    {
        return totalEarn;
    }

    public void setTotalEarn(int totalEarn)
    {
        this.totalEarn = totalEarn;
    }

    public int getDescCount()
    {
        return descCount;
    }

    public void setDescCount(int descCount)
    {
        this.descCount = descCount;
    }

    public int getDescDescCount()
    {
        return descDescCount;
    }

    public void setDescDescCount(int descDescCount)
    {
        this.descDescCount = descDescCount;
    }

    public int getValidDescCount()
    {
        return validDescCount;
    }

    public void setValidDescCount(int validDescCount)
    {
        this.validDescCount = validDescCount;
    }

    public int getDescAward()
    {
        return descAward;
    }

    public void setDescAward(int descAward)
    {
        this.descAward = descAward;
    }

    public int getFromDesc()
    {
        return fromDesc;
    }

    public void setFromDesc(int fromDesc)
    {
        this.fromDesc = fromDesc;
    }

    public int getFromDescDesc()
    {
        return fromDescDesc;
    }

    public void setFromDescDesc(int fromDescDesc)
    {
        this.fromDescDesc = fromDescDesc;
    }

    public int getTodayDesc()
    {
        return todayDesc;
    }

    public void setTodayDesc(int todayDesc)
    {
        this.todayDesc = todayDesc;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getQrcodeContent()
    {
        return qrcodeContent;
    }

    public void setQrcodeContent(String qrcodeContent)
    {
        this.qrcodeContent = qrcodeContent;
    }

    public List<String> getDocs()
    {
        return docs;
    }

    public void setDocs(List<String> docs)
    {
        this.docs = docs;
    }
}
