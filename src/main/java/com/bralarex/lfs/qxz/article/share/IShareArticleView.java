/*
 * View callbacks for the article share and collect requests; each one passes back the caller's
 * type value along with the parsed result.
 */
package com.bralarex.lfs.qxz.article.share;

import com.bralarex.lfs.base.IBaseView;
import com.bralarex.lfs.entity.result.ArticleCollectResult;
import com.bralarex.lfs.entity.result.ShareArticleResult;

public interface IShareArticleView extends IBaseView{
    void showShareArticleResult(int type, ShareArticleResult result);
    void showCollectResult(ArticleCollectResult result, int type);
}
