/*
 * Carries one boolean flag, false until setCollect is called with true.
 */
package com.bralarex.lfs.entity.event;

public class CollectEvent
{
    boolean isCollect;
    
    public boolean isCollect()
    {
        return isCollect;
    }
    
    public void setCollect(boolean isCollect)
    {
        this.isCollect = isCollect;
    }
}
