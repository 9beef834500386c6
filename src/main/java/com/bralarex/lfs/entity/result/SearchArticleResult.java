/*
 * Extends BaseResult and carries one SearchArticleBody payload in data.
 */
package com.bralarex.lfs.entity.result;

public class SearchArticleResult extends BaseResult {
    SearchArticleBody data;

    public SearchArticleBody getData() {
        return data;
    }

    public void setData(SearchArticleBody data) {
        this.data = data;
    }
}
