/*
 * Extends BaseRequest with a code and an inviter String, both null by default, and an int osType.
 */
package com.bralarex.lfs.entity.request;

public class WechatLoginRequest extends BaseRequest
{

	String code;
	/**
	 * Starts at 1, not 0, so callers can leave it unset when 1 is wanted.
	 */
	int osType = 1;
	String inviter;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public int getOsType()
	{
		return osType;
	}

	public void setOsType(int osType)
	{
		this.osType = osType;
	}

	public String getInviter()
	{
		return inviter;
	}

	public void setInviter(String inviter)
	{
		this.inviter = inviter;
	}
}
