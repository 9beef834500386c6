package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ADInfoBeen;
import java.util.List;

/**
 * Ad settings: the ads, and x / max / total that decide where and how often they are mixed in.
 */
public class ADBody
{

	List<ADInfoBeen> ads;
	int x;
	int max;
	int total;

	public List<ADInfoBeen> getAds()
	{
		return ads;
	}

	public void setAds(List<ADInfoBeen> ads)
	{
		this.ads = ads;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public int getMax()
	{
		return max;
	}

	public void setMax(int max)
	{
		this.max = max;
	}

	public int getTotal()
	{
		return total;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}
}
