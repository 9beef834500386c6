/*
 * Extends BaseResult with one FloatIconBeen data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.FloatIconBeen;

public class FloatIconResult extends BaseResult
{
	FloatIconBeen data;

	public FloatIconBeen getData()
	{
		return data;
	}

	public void setData(FloatIconBeen data)
	{
		this.data = data;
	}
}
