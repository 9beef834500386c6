/*
 * Carries a single int type, which is 0 until setType is called.
 */
package com.bralarex.lfs.entity.event;

public class ClearMessageEvent
{
    int type;

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
