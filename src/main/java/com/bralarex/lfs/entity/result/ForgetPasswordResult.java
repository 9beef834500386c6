/*
 * Extends BaseResult with a ForgetPasswordBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class ForgetPasswordResult extends BaseResult
{
	ForgetPasswordBody data;

	public ForgetPasswordBody getData()
	{
		return data;
	}

	public void setData(ForgetPasswordBody data)
	{
		this.data = data;
	}
}
