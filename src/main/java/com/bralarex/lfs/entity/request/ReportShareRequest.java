/*
 * Extends BaseRequest with two Strings, umId and packageName, declared together; both are null
 * until set.
 */
package com.bralarex.lfs.entity.request;

public class ReportShareRequest extends BaseRequest
{

	String umId, packageName;

	public String getUmId()
	{
		return umId;
	}

	public void setUmId(String umId)
	{
		this.umId = umId;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}
}
