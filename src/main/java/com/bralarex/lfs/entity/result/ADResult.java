/*
 * Extends BaseResult with one ADBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class ADResult extends BaseResult
{
	ADBody data;

	public ADBody getData()
	{
		return data;
	}

	public void setData(ADBody data)
	{
		this.data = data;
	}
}
