/*
 * Extends BaseRequest with one String key, null until setKey assigns it.
 */
package com.bralarex.lfs.entity.request;

public class RewithdrawRequest extends BaseRequest
{

	String key;

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}
}
