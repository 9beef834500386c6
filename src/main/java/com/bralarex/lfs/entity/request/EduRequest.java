/*
 * Extends BaseRequest with one int edu, 0 until setEdu assigns it.
 */
package com.bralarex.lfs.entity.request;

public class EduRequest extends BaseRequest
{

	int edu;

	public int getEdu()
	{
		return edu;
	}

	public void setEdu(int edu)
	{
		this.edu = edu;
	}
}
