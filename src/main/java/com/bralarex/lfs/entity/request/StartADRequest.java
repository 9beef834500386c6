/*
 * Extends BaseRequest with one int v, 0 until setV assigns it.
 */
package com.bralarex.lfs.entity.request;

public class StartADRequest extends BaseRequest
{
    int v;

    public int getV()
    {
        return v;
    }

    public void setV(int v)
    {
        this.v = v;
    }
}
