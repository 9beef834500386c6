/*
 * Extends BaseResult and carries a list of QuestionItemBeen in data, null until setData is called.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.QuestionItemBeen;

import java.util.List;

public class QuestionResult extends BaseResult {

    List<QuestionItemBeen>data;

    public List<QuestionItemBeen> getData() {
        return data;
    }

    public void setData(List<QuestionItemBeen> data) {
        this.data = data;
    }
}
