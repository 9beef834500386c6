/*
 * Extends BaseRequest with one int sex, 0 until setSex assigns it.
 */
package com.bralarex.lfs.entity.request;

public class SexRequest extends BaseRequest
{

	int sex;

	public int getSex()
	{
		return sex;
	}

	public void setSex(int sex)
	{
		this.sex = sex;
	}
}
