/*
 * Extends BaseRequest with eight fields, each with its own getter and setter and no checks: three
 * Strings, two ints, a long duration, an ActionType and an ADDataUri.
 */
package com.bralarex.lfs.entity.request;

import com.bralarex.lfs.entity.been.ADDataUri;
import com.bralarex.lfs.entity.been.ActionType;

public class LogVisitRequest extends BaseRequest
{
    String uri;
    int v;
    int pageType;
    /**
     * Held as a long, unlike the int fields, so values beyond the int range fit without overflow.
     */
    long duration;
    /**
     * Reference fields such as action and data stay null unless their setters run; the int and
     * long fields start at 0.
     */
    ActionType action;
    String channelUri;
    String url;
    ADDataUri data;

    public String getUri()
    {
        return uri;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }

    public int getV()
    {
        return v;
    }

    public void setV(int v)
    {
        this.v = v;
    }

    public int getPageType()
    {
        return pageType;
    }

    public void setPageType(int pageType)
    {
        this.pageType = pageType;
    }

    public long getDuration()
    {
        return duration;
    }

    public void setDuration(long duration)
    {
        this.duration = duration;
    }

    public ActionType getAction()
    {
        return action;
    }

    public void setAction(ActionType action)
    {
        this.action = action;
    }

    public String getChannelUri()
    {
        return channelUri;
    }

    public void setChannelUri(String channelUri)
    {
        this.channelUri = channelUri;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public ADDataUri getData()
    {
        return data;
    }

    public void setData(ADDataUri data)
    {
        this.data = data;
    }
}
