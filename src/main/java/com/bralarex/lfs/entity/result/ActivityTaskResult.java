/*
 * Extends BaseResult with an ActivityTaskBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class ActivityTaskResult extends BaseResult
{
	ActivityTaskBody data;

	public ActivityTaskBody getData()
	{
		return data;
	}

	public void setData(ActivityTaskBody data)
	{
		this.data = data;
	}
}
