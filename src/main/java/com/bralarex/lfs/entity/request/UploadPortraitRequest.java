package com.bralarex.lfs.entity.request;

/**
 * upload-portrait: the new head image as base64 (JPEG).
 */
public class UploadPortraitRequest extends BaseRequest
{
	String portrait;

	public String getPortrait()
	{
		return portrait;
	}

	public void setPortrait(String portrait)
	{
		this.portrait = portrait;
	}
}
