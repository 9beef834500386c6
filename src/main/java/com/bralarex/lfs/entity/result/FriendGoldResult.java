/*
 * Extends BaseResult with a data list of FriendGoldBeen, stored and returned by reference.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.FriendGoldBeen;

import java.util.List;

public class FriendGoldResult extends BaseResult
{
	List<FriendGoldBeen> data;

	public List<FriendGoldBeen> getData()
	{
		return data;
	}

	public void setData(List<FriendGoldBeen> data)
	{
		this.data = data;
	}

}
