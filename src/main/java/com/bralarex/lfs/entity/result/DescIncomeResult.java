/*
 * Extends BaseResult with a DescIncomeBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class DescIncomeResult extends BaseResult
{
    DescIncomeBody data;

    public DescIncomeBody getData()
    {
        return data;
    }

    public void setData(DescIncomeBody data)
    {
        this.data = data;
    }
}
