/*
 * Holds two ChannelItemBeen lists, display and hidden, passed through their accessors by
 * reference.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ChannelItemBeen;

import java.util.List;

public class ChannelBody
{
    List<ChannelItemBeen> display;
    List<ChannelItemBeen> hidden;

    public List<ChannelItemBeen> getDisplay()
    {
        return display;
    }

    public void setDisplay(List<ChannelItemBeen> display)
    {
        this.display = display;
    }

    public List<ChannelItemBeen> getHidden()
    {
        return hidden;
    }

    public void setHidden(List<ChannelItemBeen> hidden)
    {
        this.hidden = hidden;
    }

    /**
     * Concatenates both lists, so a null one prints as null; for example ChannelBody{display=[],
     * hidden=null}.
     */
    @Override
    public String toString()
    {
        return "ChannelBody{" +
                "display=" + display +
                ", hidden=" + hidden +
                '}';
    }
}
