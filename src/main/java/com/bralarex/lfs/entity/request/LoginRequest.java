/*
 * fastjson also writes the token from BaseRequest's getter, so the sent JSON has phone, password
 * and token.
 */
package com.bralarex.lfs.entity.request;

/**
 * Password login with phone number.
 */
public class LoginRequest extends BaseRequest
{

	String phone;
	String password;

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}
}
