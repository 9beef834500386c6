/*
 * Extends BaseResult with a data list of ArticleBeen, stored by reference as setData receives it.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ArticleBeen;

import java.util.List;

public class ArticlesResult extends BaseResult
{
	List<ArticleBeen> data;

	public List<ArticleBeen> getData()
	{
		return data;
	}

	public void setData(List<ArticleBeen> data)
	{
		this.data = data;
	}
}
