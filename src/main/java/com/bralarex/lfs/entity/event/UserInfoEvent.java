/*
 * Carries one boolean flag read by isChange, false until setChange changes it.
 */
package com.bralarex.lfs.entity.event;

public class UserInfoEvent
{
    boolean isChange;

    public boolean isChange()
    {
        return isChange;
    }

    public void setChange(boolean change)
    {
        isChange = change;
    }
}
