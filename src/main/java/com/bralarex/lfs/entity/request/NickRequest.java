/*
 * Extends BaseRequest with one String nick, null until setNick assigns it.
 */
package com.bralarex.lfs.entity.request;

public class NickRequest extends BaseRequest
{

	String nick;

	public String getNick()
	{
		return nick;
	}

	public void setNick(String nick)
	{
		this.nick = nick;
	}
}
