/*
 * Extends BaseRequest with one String code, null until setCode assigns it.
 */
package com.bralarex.lfs.entity.request;

public class InviteCodeRequest extends BaseRequest
{

	String  code;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}
}
