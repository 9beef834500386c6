/*
 * Extends BaseResult with a ChannelBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class ChannelResult extends BaseResult
{
    ChannelBody data;

    public ChannelBody getData()
    {
        return data;
    }

    public void setData(ChannelBody data)
    {
        this.data = data;
    }
}
