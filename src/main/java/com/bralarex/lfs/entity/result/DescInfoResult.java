/*
 * Extends BaseResult with a DescInfoBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class DescInfoResult extends BaseResult
{
    DescInfoBody data;

    public DescInfoBody getData()
    {
        return data;
    }

    public void setData(DescInfoBody data)
    {
        this.data = data;
    }
}
