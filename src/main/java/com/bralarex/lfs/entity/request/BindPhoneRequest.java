package com.bralarex.lfs.entity.request;

/**
 * Phone binding of a WeChat account: the sms code request sends only the phone; the binding
 * sends phone, code and, after a WeChat login without phone, its open id (null fields are left out).
 */
public class BindPhoneRequest extends BaseRequest
{
	String phone;
	String code;
	String openId;

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getOpenId()
	{
		return openId;
	}

	public void setOpenId(String openId)
	{
		this.openId = openId;
	}
}
