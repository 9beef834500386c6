/*
 * Extends BaseRequest with one int from, 0 until setFrom assigns it.
 */
package com.bralarex.lfs.entity.request;

public class FormRequest extends BaseRequest
{
	int from;

	public int getFrom()
	{
		return from;
	}

	public void setFrom(int from)
	{
		this.from = from;
	}
}
