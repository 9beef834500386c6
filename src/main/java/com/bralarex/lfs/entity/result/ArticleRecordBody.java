/*
 * Groups a list of ArticleItemBeen articles with four int totals, each behind a plain getter and
 * setter, and is carried as the data of ArticleRecordResult.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ArticleItemBeen;

import java.util.List;

public class ArticleRecordBody
{
	List<ArticleItemBeen> articles;
	/**
	 * The four ints start at 0 and are stored as passed, with no link kept between today and total
	 * values.
	 */
	int todayMoney;
	int todayAward;
	int totalMoney;
	int totalAward;

	public List<ArticleItemBeen> getArticles()
	{
		return articles;
	}

	public void setArticles(List<ArticleItemBeen> articles)
	{
		this.articles = articles;
	}

	public int getTodayMoney()
	{
		return todayMoney;
	}

	public void setTodayMoney(int todayMoney)
	{
		this.todayMoney = todayMoney;
	}

	public int getTodayAward()
	{
		return todayAward;
	}

	public void setTodayAward(int todayAward)
	{
		this.todayAward = todayAward;
	}

	public int getTotalMoney()
	{
		return totalMoney;
	}

	public void setTotalMoney(int totalMoney)
	{
		this.totalMoney = totalMoney;
	}

	public int getTotalAward()
	{
		return totalAward;
	}

	public void setTotalAward(int totalAward)
	{
		this.totalAward = totalAward;
	}
}
