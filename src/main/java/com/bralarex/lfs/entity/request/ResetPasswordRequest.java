package com.bralarex.lfs.entity.request;

/**
 * Change password: the old one, the new one and its confirmation.
 */
public class ResetPasswordRequest extends BaseRequest
{

	String old;
	String password;
	String confirm;

	public String getOld()
	{
		return old;
	}

	public void setOld(String old)
	{
		this.old = old;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getConfirm()
	{
		return confirm;
	}

	public void setConfirm(String confirm)
	{
		this.confirm = confirm;
	}
}
