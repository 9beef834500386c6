/*
 * Extends BaseResult with an ArticleRecordBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class ArticleRecordResult extends BaseResult
{
	ArticleRecordBody data;

	public ArticleRecordBody getData()
	{
		return data;
	}

	public void setData(ArticleRecordBody data)
	{
		this.data = data;
	}
}
