/*
 * Carries one String code, null until setCode assigns it.
 */
package com.bralarex.lfs.entity.event;

public class WXLoginEvent
{
	String code;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}
}
