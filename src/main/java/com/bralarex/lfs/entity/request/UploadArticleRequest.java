/*
 * Extends BaseRequest with one String url, null until setUrl assigns it.
 */
package com.bralarex.lfs.entity.request;

public class UploadArticleRequest extends BaseRequest
{
	String url;

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
