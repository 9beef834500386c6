/*
 * Extends BaseRequest with one String birth, null until setBirth assigns it.
 */
package com.bralarex.lfs.entity.request;

public class BirthRequest extends BaseRequest
{

	String birth;

	public String getBirth()
	{
		return birth;
	}

	public void setBirth(String birth)
	{
		this.birth = birth;
	}
}
