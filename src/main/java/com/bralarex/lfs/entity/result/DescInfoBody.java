/*
 * Groups two int counts, totalDesc and validDesc, with a list of DescInfoItemBeen items, carried
 * as the data of DescInfoResult.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.DescInfoItemBeen;

import java.util.List;

public class DescInfoBody
{
	/**
	 * Both counts start at 0 and are stored as passed.
	 */
	int totalDesc;
	int validDesc;
	List<DescInfoItemBeen> items;

	public int getTotalDesc()
	{
		return totalDesc;
	}

	public void setTotalDesc(int totalDesc)
	{
		this.totalDesc = totalDesc;
	}

	public int getValidDesc()
	{
		return validDesc;
	}

	public void setValidDesc(int validDesc)
	{
		this.validDesc = validDesc;
	}

	public List<DescInfoItemBeen> getItems()
	{
		return items;
	}

	public void setItems(List<DescInfoItemBeen> items)
	{
		this.items = items;
	}
}
