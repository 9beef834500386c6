/*
 * Extends BaseRequest with three String fields and an int v, each read and written through its own
 * accessor pair; the Strings start null and v starts at 0.
 */
package com.bralarex.lfs.entity.request;

public class ADShowRequest extends BaseRequest
{
    String uris;
    int v;
    String channelUri;
    String url;

    public String getUris()
    {
        return uris;
    }

    public void setUris(String uris)
    {
        this.uris = uris;
    }

    public int getV()
    {
        return v;
    }

    public void setV(int v)
    {
        this.v = v;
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
}
