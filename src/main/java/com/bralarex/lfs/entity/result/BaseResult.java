package com.bralarex.lfs.entity.result;

/**
 * Common reply fields: code 0 is success, 112 means not logged in; msg is the server's message.
 */
public class BaseResult
{
	int code;
	String msg;

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}
}
