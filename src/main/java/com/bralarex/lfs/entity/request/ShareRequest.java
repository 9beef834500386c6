package com.bralarex.lfs.entity.request;

/**
 * Share link request: type 0 the normal share, 1 the income share; version is the app version code.
 */
public class ShareRequest extends BaseRequest
{

	int type;
	int version;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public int getVersion()
	{
		return version;
	}

	public void setVersion(int version)
	{
		this.version = version;
	}
}
