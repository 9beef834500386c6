package com.bralarex.lfs.entity.request;

/**
 * Collect state of an article: action 0 asks it, 1 collects, 2 uncollects.
 */
public class ArticleCollectRequest extends BaseRequest
{

	String uri;
	int action;

	public String getUri()
	{
		return uri;
	}

	public void setUri(String uri)
	{
		this.uri = uri;
	}

	public int getAction()
	{
		return action;
	}

	public void setAction(int action)
	{
		this.action = action;
	}
}
