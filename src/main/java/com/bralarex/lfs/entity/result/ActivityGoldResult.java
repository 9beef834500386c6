/*
 * Extends BaseResult with a data list of ActivityGoldRecordBeen; setData stores the given list
 * itself, not a copy.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ActivityGoldRecordBeen;

import java.util.List;

public class ActivityGoldResult extends BaseResult
{
	List<ActivityGoldRecordBeen> data;

	public List<ActivityGoldRecordBeen> getData()
	{
		return data;
	}

	public void setData(List<ActivityGoldRecordBeen> data)
	{
		this.data = data;
	}
}
