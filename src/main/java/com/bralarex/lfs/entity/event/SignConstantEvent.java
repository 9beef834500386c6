/*
 * Carries one boolean flag read by isShow, false until setShow changes it.
 */
package com.bralarex.lfs.entity.event;

public class SignConstantEvent
{
    boolean isShow;

    public boolean isShow()
    {
        return isShow;
    }

    public void setShow(boolean show)
    {
        isShow = show;
    }
}
