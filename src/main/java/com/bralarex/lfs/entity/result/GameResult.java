/*
 * Extends BaseResult with a GameBody data payload, null until setData assigns it.
 */
package com.bralarex.lfs.entity.result;

public class GameResult extends BaseResult
{
    GameBody data;

    public GameBody getData()
    {
        return data;
    }

    public void setData(GameBody data)
    {
        this.data = data;
    }
}
