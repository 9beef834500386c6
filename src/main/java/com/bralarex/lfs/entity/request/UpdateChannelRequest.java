/*
 * Extends BaseRequest with one String uris, null until setUris assigns it.
 */
package com.bralarex.lfs.entity.request;

public class UpdateChannelRequest extends BaseRequest
{
    String uris;

    public String getUris()
    {
        return uris;
    }

    public void setUris(String uris)
    {
        this.uris = uris;
    }
}
