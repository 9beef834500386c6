/*
 * Extends BaseResult with a data list of IncomeShowItemBeen, stored and returned by the same
 * reference.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.IncomeShowItemBeen;

import java.util.List;

public class GoldByReadResult extends BaseResult
{
	List<IncomeShowItemBeen> data;

	public List<IncomeShowItemBeen> getData()
	{
		return data;
	}

	public void setData(List<IncomeShowItemBeen> data)
	{
		this.data = data;
	}
}
