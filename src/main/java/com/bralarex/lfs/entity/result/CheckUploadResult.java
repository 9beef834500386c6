/*
 * Extends BaseResult with a String data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class CheckUploadResult extends BaseResult
{
	String data;

	public String getData()
	{
		return data;
	}

	public void setData(String data)
	{
		this.data = data;
	}
}
