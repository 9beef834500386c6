/*
 * Keeps ver, starting at 2, in a static field, so setVer on any instance changes it for every
 * HomeRequest.
 */
package com.bralarex.lfs.entity.request;

public class HomeRequest extends BaseRequest
{
    public static int ver=2;

    public int getVer()
    {
        return ver;
    }

    public void setVer(int ver)
    {
        HomeRequest.ver = ver;
    }
}
