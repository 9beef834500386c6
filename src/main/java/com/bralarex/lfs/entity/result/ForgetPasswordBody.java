/*
 * Holds two Strings, xsign and xtoken, each null until its setter runs; it extends nothing.
 */
package com.bralarex.lfs.entity.result;

public class ForgetPasswordBody
{
	String xsign;
	String xtoken;

	public String getXsign()
	{
		return xsign;
	}

	public void setXsign(String xsign)
	{
		this.xsign = xsign;
	}

	public String getXtoken()
	{
		return xtoken;
	}

	public void setXtoken(String xtoken)
	{
		this.xtoken = xtoken;
	}
}
