/*
 * View contract for the search screen: the presenter hands each parsed search response to
 * showSearchView.
 */
package com.bralarex.lfs.qxz.article.search;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.SearchArticleResult;

public interface ISearchArticleView extends IBaseView {
    void showSearchView(SearchArticleResult result);
}
