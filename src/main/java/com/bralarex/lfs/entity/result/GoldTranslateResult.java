/*
 * Extends BaseResult with a GoldTranslateBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class GoldTranslateResult extends BaseResult
{
	GoldTranslateBody data;

	public GoldTranslateBody getData()
	{
		return data;
	}

	public void setData(GoldTranslateBody data)
	{
		this.data = data;
	}
}
