package com.bralarex.lfs.entity.event;

/**
 * Posted after a login; the flag tells whether someone is now logged in.
 */
public class LoginEvent
{
	boolean isLogin;

	public boolean isLogin()
	{
		return isLogin;
	}

	public void setLogin(boolean login)
	{
		isLogin = login;
	}
}
