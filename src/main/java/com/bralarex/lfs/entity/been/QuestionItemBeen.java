package com.bralarex.lfs.entity.been;

import java.util.List;

/**
 * Groups a list of QuestionBeen under one cate string. Both fields are null until set.
 */
public class QuestionItemBeen {
    String cate;
    List<QuestionBeen> items;

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public List<QuestionBeen> getItems() {
        return items;
    }

    public void setItems(List<QuestionBeen> items) {
        this.items = items;
    }
}
