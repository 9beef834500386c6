/*
 * Extends BaseRequest with one int money, 0 until setMoney assigns it.
 */
package com.bralarex.lfs.entity.request;

public class WithDrawRequest extends BaseRequest
{

	int money;

	public int getMoney()
	{
		return money;
	}

	public void setMoney(int money)
	{
		this.money = money;
	}
}
