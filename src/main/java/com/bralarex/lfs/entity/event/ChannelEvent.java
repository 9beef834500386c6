/*
 * Pairs a list of ChannelItemBeen values with a boolean flag; both start unset, as null and false.
 */
package com.bralarex.lfs.entity.event;

import com.bralarex.lfs.entity.been.ChannelItemBeen;

import java.util.List;

public class ChannelEvent
{

	List<ChannelItemBeen> data;
	boolean isChangeNewChannel;

	public boolean isChangeNewChannel()
	{
		return isChangeNewChannel;
	}

	public void setChangeNewChannel(boolean changeNewChannel)
	{
		isChangeNewChannel = changeNewChannel;
	}

	public List<ChannelItemBeen> getData()
	{
		return data;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getData.
	 */
	public void setData(List<ChannelItemBeen> data)
	{
		this.data = data;
	}
}
