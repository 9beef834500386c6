/*
 * Extends BaseRequest with one int career, 0 until setCareer assigns it.
 */
package com.bralarex.lfs.entity.request;

public class CareerRequest extends BaseRequest
{

	int career;

	public int getCareer()
	{
		return career;
	}

	public void setCareer(int career)
	{
		this.career = career;
	}
}
