/*
 * The list screen's contract: it receives each parsed page reply.
 */
package com.bralarex.lfs.qxz.article;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.ArticlesResult;

public interface IArticleListView extends IBaseView {
    void showArticles(ArticlesResult result);
}
