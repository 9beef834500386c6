package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ArticleBeen;
import java.util.List;

/**
 * One page of search hits and the total count of hits.
 */
public class SearchArticleBody {

    List<ArticleBeen> articles;
    int count;

    public List<ArticleBeen> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleBeen> articles) {
        this.articles = articles;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
