/*
 * Holds money, rate, yesterdayCoins and a GoldTranslateBeen items list behind plain accessors, as
 * the data of GoldTranslateResult.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.GoldTranslateBeen;

import java.util.List;

public class GoldTranslateBody
{
	int money;
	/**
	 * A float, so it keeps fractions the int fields cannot; nothing here is computed from it.
	 */
	float rate;
	int yesterdayCoins;// 昨天增加金币数
	List<GoldTranslateBeen> items;

	public int getYesterdayCoins()
	{
		return yesterdayCoins;
	}

	public void setYesterdayCoins(int yesterdayCoins)
	{
		this.yesterdayCoins = yesterdayCoins;
	}

	public float getRate()
	{
		return rate;
	}

	public void setRate(float rate)
	{
		this.rate = rate;
	}

	public int getMoney()
	{
		return money;
	}

	public void setMoney(int money)
	{
		this.money = money;
	}

	public List<GoldTranslateBeen> getItems()
	{
		return items;
	}

	public void setItems(List<GoldTranslateBeen> items)
	{
		this.items = items;
	}
}
