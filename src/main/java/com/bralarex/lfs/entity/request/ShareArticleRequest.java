/*
 * Extends BaseRequest with an int stype, explicitly 0 by default, and a String uri left null.
 */
package com.bralarex.lfs.entity.request;

public class ShareArticleRequest extends BaseRequest
{
	int stype = 0;
	String uri;

	public int getStype()
	{
		return stype;
	}

	public void setStype(int stype)
	{
		this.stype = stype;
	}

	public String getUri()
	{
		return uri;
	}

	public void setUri(String uri)
	{
		this.uri = uri;
	}
}
