/*
 * Extends BaseRequest with one int type, 0 until setType assigns it.
 */
package com.bralarex.lfs.entity.request;

public class IncomeRequest extends BaseRequest
{
	int type;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
